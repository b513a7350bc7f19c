// Stand-in for the reader SDK's JSON builder (outside code, not in this project): builds one JSON
// object field by field.
package com.ralsavia.reader.util;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonBuilder<T> {
    private JSONObject json = new JSONObject();

    public void setJson(String json) {
        try {
            this.json = new JSONObject(json);
        } catch (JSONException exception) {
            throw new IllegalArgumentException(exception);
        }
    }

    @SuppressWarnings("unchecked")
    public T put(String key, Object value) throws JSONException {
        json.put(key, value);
        return (T) this;
    }

    public JSONObject toJson() {
        return json;
    }
}
