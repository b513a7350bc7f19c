/*
 * Holds one featured article as JSON and builds intents carrying a local web-template URL for the
 * article or for one of its gallery, video or audio items. loadJson reads the four item groups
 * under "content" into separate lists. It also files each non-empty group in itemsByType, which
 * buildMediaIntent uses to find an item's hash by type and position. The object can be passed in a
 * Parcel as a single JSON string that is parsed back through loadJson.
 */
package com.ralsavia.paperlitcore.configuration;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import com.ralsavia.paperlitcore.configuration.FeaturedArticleContentItem.FeaturedArticleContentItemType;
import com.ralsavia.paperlitcore.domain.JsonDomainObject;
import com.ralsavia.reader.receiver.OpenBrowserLocalParams;
import com.ralsavia.reader.util.JsonModel;
import com.ralsavia.reader.util.UrlTemplates;

import kotlin.Pair;
import kotlin.collections.MapsKt;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.SortedMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class FeaturedArticleContent
extends JsonDomainObject
implements Parcelable {
    public static final FeaturedArticleContentCreator CREATOR = new FeaturedArticleContentCreator();
    private ArrayList<FeaturedArticleContentItem> articles = new ArrayList();
    private ArrayList<FeaturedArticleContentItem> galleries = new ArrayList();
    private ArrayList<FeaturedArticleContentItem> videos = new ArrayList();
    private ArrayList<FeaturedArticleContentItem> audios = new ArrayList();
    /**
     * A sorted map compares enum keys by declaration order, so iteration follows the order of the
     * item type enum; only types with at least one item get an entry.
     */
    private SortedMap<FeaturedArticleContentItemType, ArrayList<FeaturedArticleContentItem>> itemsByType;

    public FeaturedArticleContent() {
        this.itemsByType = MapsKt.sortedMapOf(new Pair[0]);
    }

    /**
     * Reads the single string written by writeToParcel and rebuilds the item lists from it.
     */
    public FeaturedArticleContent(Parcel parcel) {
        this();
        this.loadJson(parcel.readString());
    }

    @Override
    public JsonModel fromJson(String json) {
        return this.loadJson(json);
    }

    private final String getArticleId() {
        return this.getString("articleId");
    }

    /**
     * The URL is the local article template followed by project, bundle, target and UI query
     * parameters. Here homeUI replaces {homeUI} as given, without URL encoding. The article id
     * from the JSON is attached to local params of type "article".
     */
    public final Intent buildArticleIntent(String prefKey, String homeUI) {
        // The template starts with '?' because it follows the page path directly.
        String query = UrlTemplates.INSTANCE.fillPlaceholders("?project={projectId}&bundle={bundleId}&target={target}&ui={homeUI}");
        String url = "file:///android_asset/webtemplate/articolo.html"
                + UrlTemplates.INSTANCE.replace(query, "{homeUI}", homeUI, false);
        Intent intent = new Intent("com.ralsavia.reader.receiver.BrowserUrlBroadcastReceiver");
        intent.putExtra("url", url);
        intent.putExtra("ppbt", "header");
        OpenBrowserLocalParams params = new OpenBrowserLocalParams(prefKey, "article");
        params.setArticleId(this.getArticleId());
        intent.putExtra("BrowserUrlBroadcastReceiver.localData", params);
        return intent;
    }

    /**
     * For example, Video at index 2 gives
     * media.html?fromMagazine=true&mediaType=<type>&hash=<hash>&mediaIndex=2&project=... . When
     * the type has items, index must be a valid position in its list; when the type has no entry,
     * the hash becomes the text null.
     */
    public final Intent buildMediaIntent(String prefKey, String homeUI, FeaturedArticleContentItemType itemType, int index) {
        try {
            String query = UrlTemplates.INSTANCE.fillPlaceholders("project={projectId}&bundle={bundleId}&target={target}&ui={homeUI}");
            // homeUI is URL-encoded as UTF-8 before it replaces {homeUI}. The query has no leading
            // '?' and is joined to the media URL with '&'.
            query = UrlTemplates.INSTANCE.replace(query, "{homeUI}", URLEncoder.encode(homeUI, "utf-8"), false);
            String localType;
            // Any other item type, such as Article, maps to the "generic" local type.
            switch (itemType) {
                case Gallery:
                    localType = "mediaGallery";
                    break;
                case Video:
                    localType = "mediaVideo";
                    break;
                case Audio:
                    localType = "mediaAudio";
                    break;
                default:
                    localType = "generic";
                    break;
            }
            ArrayList<FeaturedArticleContentItem> items = this.itemsByType.get(itemType);
            FeaturedArticleContentItem item;
            String hash;
            if (items != null && (item = items.get(index)) != null) {
                hash = item.getHash();
            } else {
                hash = null;
            }
            String url = "file:///android_asset/webtemplate/media.html?fromMagazine=true&mediaType=" + itemType.getMediaType()
                    + "&hash=" + hash + "&mediaIndex=" + index + "&" + query;
            Intent intent = new Intent("com.ralsavia.reader.receiver.BrowserUrlBroadcastReceiver");
            intent.putExtra("url", url);
            intent.putExtra("ppbt", "header");
            OpenBrowserLocalParams params = new OpenBrowserLocalParams(prefKey, localType);
            params.setArticleId(this.getArticleId());
            params.setMediaIndex(index);
            intent.putExtra("BrowserUrlBroadcastReceiver.localData", params);
            return intent;
        }
        catch (UnsupportedEncodingException exception) {
            throw sneakyThrow(exception);
        }
    }

    public final ArrayList<FeaturedArticleContentItem> getArticles() {
        return this.articles;
    }

    public final String getIssueUniqueId() {
        return this.getString("issueUniqueId");
    }

    public final SortedMap<FeaturedArticleContentItemType, ArrayList<FeaturedArticleContentItem>> getItemsByType() {
        return this.itemsByType;
    }

    /**
     * Null input gives null. Each of the four types needs an object with an "items" array under
     * "content"; a missing one raises JSONException, which is rethrown unchecked. The lists are
     * parsed before the superclass stores the JSON. itemsByType is not cleared here, so an entry
     * from an earlier call remains for a type that is now empty.
     */
    public FeaturedArticleContent loadJson(String json) {
        try {
            if (json == null) {
                return null;
            }
            JSONObject content = new JSONObject(json).getJSONObject("content");
            this.articles = this.parseItems(content, FeaturedArticleContentItemType.Article);
            this.galleries = this.parseItems(content, FeaturedArticleContentItemType.Gallery);
            this.videos = this.parseItems(content, FeaturedArticleContentItemType.Video);
            this.audios = this.parseItems(content, FeaturedArticleContentItemType.Audio);
            return (FeaturedArticleContent)super.fromJson(json);
        }
        catch (JSONException exception) {
            throw sneakyThrow(exception);
        }
    }

    /**
     * Builds one FeaturedArticleContentItem per element of content[typeName].items, tagged with
     * the given type; a non-object element raises JSONException. The list is registered in
     * itemsByType only when non-empty but is returned either way.
     */
    private final ArrayList<FeaturedArticleContentItem> parseItems(JSONObject content, FeaturedArticleContentItemType contentType) throws JSONException {
        ArrayList<FeaturedArticleContentItem> items = new ArrayList<FeaturedArticleContentItem>();
        JSONArray array = content.getJSONObject(contentType.getTypeName()).getJSONArray("items");
        int length = array.length();
        for (int index = 0; index < length; ++index) {
            JSONObject item = array.getJSONObject(index);
            items.add(new FeaturedArticleContentItem(contentType).loadJson(item.toString()));
        }
        if (!items.isEmpty()) {
            this.itemsByType.put(contentType, items);
        }
        return items;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Writes the stored JSON object as one string; the Parcel constructor passes it back
        // through loadJson.
        parcel.writeString(this.getJsonObject().toString());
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

    public static final class FeaturedArticleContentCreator
    implements Parcelable.Creator {
        private FeaturedArticleContentCreator() {
        }

        @Override
        public Object createFromParcel(Parcel parcel) {
            return this.fromParcel(parcel);
        }

        @Override
        public Object[] newArray(int size) {
            return this.createArray(size);
        }

        public final FeaturedArticleContent[] createArray(int size) {
            return new FeaturedArticleContent[size];
        }

        public final FeaturedArticleContent fromParcel(Parcel parcel) {
            return new FeaturedArticleContent(parcel);
        }
    }

}
