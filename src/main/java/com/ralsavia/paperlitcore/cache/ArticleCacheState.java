/*
 * Holds one process-wide, in-memory record of cached articles, feeds and media, each a map of
 * CacheEntry objects, plus loaded and stale flags and a last-update string. The single instance is
 * created lazily by getInstance, filled through the setters and returned to its starting values by
 * reset. Getters hand out the stored maps themselves, so a caller's changes to a map are seen by
 * every other user of the instance.
 */
package com.ralsavia.paperlitcore.cache;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class ArticleCacheState {

    /**
     * volatile makes the double-checked locking in getInstance publish a fully constructed object
     * to other threads.
     */
    private static volatile ArticleCacheState instance;

    private boolean loaded;
    private boolean stale;
    private String lastUpdated;

    private Map<String, CacheEntry> cachedArticles;
    private Map<String, CacheEntry> cachedFeeds;
    private Map<String, CacheEntry> cachedMedia;

    /**
     * The lock is taken only while no instance exists; once one is set, calls return it without
     * synchronizing.
     */
    public static ArticleCacheState getInstance() {
        if (instance == null) {
            synchronized (ArticleCacheState.class) {
                if (instance == null) {
                    instance = new ArticleCacheState();
                }
            }
        }
        return instance;
    }

    private ArticleCacheState() {
        reset();
    }

    /**
     * The maps installed here are the immutable Collections.emptyMap, so calling put on a map
     * returned by a getter throws UnsupportedOperationException until a setter installs a real
     * map.
     */
    public void reset() {
    	
        loaded = false;
        stale = false;
        
        cachedArticles = Collections.emptyMap();
        cachedFeeds = Collections.emptyMap();
        cachedMedia = Collections.emptyMap();
        
        // Default timestamp text, used until setLastUpdated supplies a real value.
        lastUpdated = "01-01-1970 00:00:00";
    }

    public void setLastUpdated(final String lastUpdated) {
        this.lastUpdated = lastUpdated;
    }

    public void setLoaded(boolean loaded) {
        this.loaded = loaded;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void setStale(boolean stale) {
        this.stale = stale;
    }

    public boolean isStale() {
        return stale;
    }

    public void setArticles(Map<String, CacheEntry> articles) {
        this.cachedArticles = articles;
    }

    public Map<String, CacheEntry> getArticles() {
        return cachedArticles;
    }

    public void setFeeds(Map<String, CacheEntry> feeds) {
    	this.cachedFeeds = feeds;
    }

    public Map<String, CacheEntry> getFeeds() {
        return cachedFeeds;
    }

    /**
     * Unlike the article and feed setters, this one accepts only a HashMap.
     */
    public void setMedia(HashMap<String, CacheEntry> media) {
        this.cachedMedia = media;
    }

    public Map<String, CacheEntry> getMedia() {
        return cachedMedia;
    }

}
