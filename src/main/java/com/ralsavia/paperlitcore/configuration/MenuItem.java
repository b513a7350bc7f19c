/*
 * Exposes a menu entry's icon URL, tag, title and target URL from its JSON.
 */
package com.ralsavia.paperlitcore.configuration;

import com.ralsavia.reader.util.JsonModel;

public class MenuItem
extends JsonModel<MenuItem> {
    public String getIconUrl() {
        return this.getString("iconUrl");
    }

    public String getTag() {
        return this.getString("tag");
    }

    public String getTitle() {
        return this.getString("title");
    }

    public String getUrl() {
        return this.getString("url");
    }

    /**
     * Enabled only when the model is loaded and "isEnabled" is present and true. An absent value
     * means false; a non-boolean value raises ClassCastException at the cast.
     */
    @Override
    public boolean isEnabled() {
        boolean result = this.isLoaded();
        if (result) {
            Boolean value = (Boolean)this.getValue("isEnabled");
            result = false;
            if (value != null) {
                result = value;
            }
            return result;
        }
        return false;
    }
}
