// Stand-in for the reader SDK's JSON model (outside code, not in this project): holds one parsed
// JSON document whose root is an object or an array.
package com.ralsavia.reader.util;

import com.ralsavia.reader.util.debug.Logger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class JsonModel<T> {
    private Object root;

    /**
     * A null, empty or unparsable text, or one whose root is neither an object nor an array,
     * leaves the model not loaded.
     */
    @SuppressWarnings("unchecked")
    public T fromJson(String json) {
        root = null;
        if (json != null && !json.isEmpty()) {
            try {
                Object value = new JSONTokener(json).nextValue();
                if (value instanceof JSONObject || value instanceof JSONArray) {
                    root = value;
                }
            } catch (JSONException exception) {
                Logger.warning("JsonModel - unparsable JSON: " + exception.getMessage());
            }
        }
        return (T) this;
    }

    public boolean isLoaded() {
        return root != null;
    }

    public boolean isEnabled() {
        return isLoaded();
    }

    public boolean hasKey(String key) {
        JSONObject object = getJsonObject();
        return object != null && object.has(key);
    }

    /**
     * The raw value under the key, or null when it is absent, JSON null or nothing is loaded.
     */
    public Object getValue(String key) {
        Object value = hasKey(key) ? getJsonObject().opt(key) : null;
        return value == JSONObject.NULL ? null : value;
    }

    /**
     * The text of a string, number or boolean value, or null when it is absent or nothing is loaded.
     *
     * @throws IllegalStateException when the value is an object or an array.
     */
    public String getString(String key) {
        Object value = getValue(key);
        if (value instanceof JSONObject || value instanceof JSONArray) {
            throw new IllegalStateException("Value of [" + key + "] is not a string: " + value);
        }
        return value == null ? null : value.toString();
    }

    public JSONObject getJsonObject() {
        return root instanceof JSONObject ? (JSONObject) root : null;
    }

    public JSONArray getJsonArray() {
        return root instanceof JSONArray ? (JSONArray) root : null;
    }

    /**
     * The root array's elements, or null when the root is not an array of strings.
     */
    public String[] getStringArray() {
        JSONArray array = getJsonArray();
        if (array == null) {
            return null;
        }
        String[] strings = new String[array.length()];
        for (int index = 0; index < strings.length; index++) {
            Object value = array.opt(index);
            if (!(value instanceof String)) {
                return null;
            }
            strings[index] = (String) value;
        }
        return strings;
    }

    /**
     * Puts the value in the root object, which is made when nothing is loaded; a null value removes
     * the key.
     */
    @SuppressWarnings("unchecked")
    public T put(String key, Object value) {
        if (root == null) {
            root = new JSONObject();
        }
        try {
            getJsonObject().put(key, value);
        } catch (JSONException exception) {
            Logger.error("JsonModel - cannot put [" + key + "]: " + exception.getMessage());
        }
        return (T) this;
    }

    @Override
    public String toString() {
        return String.valueOf(root);
    }
}
