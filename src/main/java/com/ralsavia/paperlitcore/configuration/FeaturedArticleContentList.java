/*
 * Holds featured articles parsed from the "items" array of a JSON object, building each element
 * into a FeaturedArticleContent. It is Parcelable: it writes its stored JSON as one string, and
 * the Parcel constructor parses that string again through loadJson.
 */
package com.ralsavia.paperlitcore.configuration;

import android.os.Parcel;
import android.os.Parcelable;

import com.ralsavia.paperlitcore.domain.JsonDomainObject;
import com.ralsavia.reader.util.JsonModel;
import com.ralsavia.reader.util.debug.Logger;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class FeaturedArticleContentList
extends JsonDomainObject
implements Parcelable {
    public static final FeaturedArticleContentListCreator CREATOR = new FeaturedArticleContentListCreator();
    private ArrayList<FeaturedArticleContent> items = new ArrayList();

    public FeaturedArticleContentList() {
    }

    public FeaturedArticleContentList(Parcel parcel) {
        this();
        this.loadJson(parcel.readString());
    }

    @Override
    public JsonModel fromJson(String json) {
        return this.loadJson(json);
    }

    public final ArrayList<FeaturedArticleContent> getItems() {
        return this.items;
    }

    /**
     * Null input gives null. Each element is turned into a string and loaded on its own. A
     * JSONException stops the loop and is logged, keeping the articles already added; this
     * includes a missing "items" array and one rethrown unchecked by
     * FeaturedArticleContent.loadJson for a malformed element. The superclass parse then runs in
     * every non-null case. Entries are appended without clearing the list, so loading twice keeps
     * the earlier ones.
     */
    public FeaturedArticleContentList loadJson(String json) {
        if (json == null) {
            return null;
        }
        try {
            JSONArray array = new JSONObject(json).getJSONArray("items");
            int length = array.length();
            int index = 0;
            while (index < length) {
                Object item = array.get(index);
                this.items.add(new FeaturedArticleContent().loadJson(item.toString()));
                ++index;
            }
        }
        catch (JSONException exception) {
            Logger.error("Error parsing the featured articles list");
        }
        return (FeaturedArticleContentList)super.fromJson(json);
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.getJsonObject().toString());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final class FeaturedArticleContentListCreator
    implements Parcelable.Creator {
        private FeaturedArticleContentListCreator() {
        }

        @Override
        public Object createFromParcel(Parcel parcel) {
            return this.fromParcel(parcel);
        }

        @Override
        public Object[] newArray(int size) {
            return this.createArray(size);
        }

        public final FeaturedArticleContentList[] createArray(int size) {
            return new FeaturedArticleContentList[size];
        }

        public final FeaturedArticleContentList fromParcel(Parcel parcel) {
            return new FeaturedArticleContentList(parcel);
        }
    }

}
