/*
 * Parses a top-level JSON array into ContentItem models, keeping only entries whose "isEnabled" is
 * true. items stays null until loadJson runs and is non-null afterwards.
 */
package com.ralsavia.paperlitcore.configuration;

import com.ralsavia.reader.util.JsonModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ContentItemList
extends JsonModel {
    private List<ContentItem> items;

    public ContentItemList() {
        this.items = null;
    }

    @Override
    public JsonModel fromJson(String json) {
        return this.loadJson(json);
    }

    /**
     * An absent array gives an immutable empty list. An element without a boolean "isEnabled"
     * raises JSONException and is skipped with a stack trace. A non-object element raises
     * ClassCastException, which is not caught here.
     */
    private void parseItems() {
        JSONArray array = this.getJsonArray();
        if (array != null) {
            this.items = new ArrayList<ContentItem>(array.length());
            int index = 0;
            do {
                if (index >= array.length()) break;
                try {
                    JSONObject object = (JSONObject)array.get(index);
                    if (object.getBoolean("isEnabled")) {
                        this.items.add(new ContentItem().fromJson(object.toString()));
                    }
                }
                catch (JSONException exception) {
                    exception.printStackTrace();
                }
                ++index;
            } while (true);
        } else {
            this.items = Collections.emptyList();
        }
    }

    List<ContentItem> getItems() {
        return this.items;
    }

    public ContentItemList loadJson(String json) {
        ContentItemList list = (ContentItemList)super.fromJson(json);
        this.parseItems();
        return list;
    }
}
