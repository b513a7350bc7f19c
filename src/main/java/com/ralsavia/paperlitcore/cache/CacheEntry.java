/*
 * Immutable pair of strings, a key and a value, that can only be created through the nested
 * Builder.
 */
package com.ralsavia.paperlitcore.cache;

public class CacheEntry {

    private final String key;
    private final String value;

    private CacheEntry(final Builder builder) {
        this.key = builder.key;
        this.value = builder.value;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    /**
     * Fields start as null, so build with a setter skipped gives an entry whose getter returns
     * null. Setters return the builder for chaining, and build copies the current values, so later
     * setter calls do not change entries already built.
     */
    public static class Builder {

        private String key;
        private String value;

        public Builder() {}

        public Builder setKey(String key) {
            this.key = key;
            return this;
        }

        public Builder setValue(String value) {
            this.value = value;
            return this;
        }

        public CacheEntry build() {
            return new CacheEntry(this);
        }
    }


}
