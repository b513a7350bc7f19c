/*
 * Wraps a feed list as a parcelable JSON model and extracts the page template from its first feed.
 * The parcel holds the model's toString() text, which the Parcel constructor parses again with
 * fromJson.
 */
package com.ralsavia.paperlitcore.configuration;

import android.os.Parcel;
import android.os.Parcelable;

import com.ralsavia.reader.util.JsonModel;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class RalsaviaFeeds
extends JsonModel<RalsaviaFeeds>
implements Parcelable {
    public static final RalsaviaFeedsCreator CREATOR = new RalsaviaFeedsCreator();

    public RalsaviaFeeds() {
    }

    public RalsaviaFeeds(Parcel parcel) {
        this();
        this.fromJson(parcel.readString());
    }

    /**
     * Reads array[0].content.template. A missing top-level array gives null. An empty array, a
     * first element without "content", or a content object without "template" raises
     * JSONException, which is rethrown unchecked. A first element that is not a JSON object fails
     * the cast with ClassCastException.
     */
    public final String getTemplate() {
        try {
            JSONArray array = this.getJsonArray();
            JSONObject item = (JSONObject)(array != null ? array.get(0) : null);
            JSONObject content = (JSONObject)(item != null ? item.get("content") : null);
            return content != null ? content.getString("template") : null;
        }
        catch (JSONException exception) {
            throw sneakyThrow(exception);
        }
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.toString());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public static final class RalsaviaFeedsCreator
    implements Parcelable.Creator {
        private RalsaviaFeedsCreator() {
        }

        @Override
        public Object createFromParcel(Parcel parcel) {
            return this.fromParcel(parcel);
        }

        @Override
        public Object[] newArray(int size) {
            return this.createArray(size);
        }

        public final RalsaviaFeeds[] createArray(int size) {
            return new RalsaviaFeeds[size];
        }

        public final RalsaviaFeeds fromParcel(Parcel parcel) {
            return new RalsaviaFeeds(parcel);
        }
    }

}
