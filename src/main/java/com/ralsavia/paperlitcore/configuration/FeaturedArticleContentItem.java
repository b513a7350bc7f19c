package com.ralsavia.paperlitcore.configuration;

import com.ralsavia.reader.util.JsonModel;

/**
 * One item of a featured article, of the type of the list that holds it.
 */
public class FeaturedArticleContentItem extends JsonModel<FeaturedArticleContentItem> {
    private final FeaturedArticleContentItemType type;

    public FeaturedArticleContentItem(FeaturedArticleContentItemType type) {
        this.type = type;
    }

    public FeaturedArticleContentItem loadJson(String json) {
        return fromJson(json);
    }

    /**
     * Hash of this item, sent as hash= in the media page URL.
     */
    public String getHash() {
        return getString("hash");
    }

    /**
     * Each constant pairs its list key under "content" with the mediaType for the media page;
     * Video reads content.videos and builds mediaType=video.
     */
    public enum FeaturedArticleContentItemType {
        Article("articles", "article"),
        Gallery("galleries", "gallery"),
        Video("videos", "video"),
        Audio("audios", "audio");

        private final String typeName;
        private final String mediaType;

        FeaturedArticleContentItemType(String typeName, String mediaType) {
            this.typeName = typeName;
            this.mediaType = mediaType;
        }

        /**
         * @return the key of this type's list under "content".
         */
        public String getTypeName() {
            return typeName;
        }

        /**
         * @return the mediaType that the media page is given.
         */
        public String getMediaType() {
            return mediaType;
        }
    }
}
