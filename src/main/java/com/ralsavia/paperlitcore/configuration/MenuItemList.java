/*
 * Parses a top-level JSON array into the enabled MenuItem entries and tells whether any of them is
 * tagged "archive".
 */
package com.ralsavia.paperlitcore.configuration;

import com.ralsavia.reader.util.JsonModel;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MenuItemList
extends JsonModel {
    private final ArrayList<MenuItem> items;

    public MenuItemList() {
        this.items = new ArrayList();
    }

    @Override
    public JsonModel fromJson(String json) {
        return this.loadJson(json);
    }

    /**
     * Entries whose "isEnabled" is false are dropped. A missing "isEnabled" raises JSONException
     * and skips that entry, while a non-object element raises an uncaught ClassCastException.
     * Items are appended to the final list without clearing it, so loading twice keeps earlier
     * entries.
     */
    private void parseItems() {
        JSONArray array = this.getJsonArray();
        if (array != null) {
            int index = 0;
            do {
                if (index >= array.length()) break;
                try {
                    JSONObject object = (JSONObject)array.get(index);
                    if (object.getBoolean("isEnabled")) {
                        MenuItem menuItem = new MenuItem().fromJson(object.toString());
                        this.items.add(menuItem);
                    }
                }
                catch (JSONException exception) {
                    exception.printStackTrace();
                }
                ++index;
            } while (true);
        }
    }

    public ArrayList<MenuItem> getItems() {
        return this.items;
    }

    /**
     * Walks the items until one has the exact, case-sensitive tag "archive" and returns true
     * there. It returns false once the iterator runs out; a null tag never matches.
     */
    public boolean hasArchive() {
        if (this.items.size() > 0) {
            Iterator<MenuItem> iterator = this.items.iterator();
            do {
                if (iterator.hasNext()) continue;
                return false;
            } while (!"archive".equals(iterator.next().getTag()));
            return true;
        }
        return false;
    }

    public MenuItemList loadJson(String json) {
        MenuItemList list = (MenuItemList)super.fromJson(json);
        this.parseItems();
        return list;
    }
}
