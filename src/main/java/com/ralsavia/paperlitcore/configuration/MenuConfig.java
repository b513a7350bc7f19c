/*
 * Reads menu settings: the menu layout type, the home value, and whether the paywall and the
 * powered-by logo are visible. Both visibility flags default to true and are recomputed on each
 * loadJson from the "hidden" flag of their nested objects.
 */
package com.ralsavia.paperlitcore.configuration;

import com.ralsavia.paperlitcore.util.StringUtils;
import com.ralsavia.reader.util.JsonModel;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class MenuConfig
extends JsonModel {
    private boolean paywallVisible = true;
    private boolean poweredByLogoVisible = true;

    @Override
    public JsonModel fromJson(String json) {
        return this.loadJson(json);
    }

    /**
     * Returns visible unless the key holds an object whose "hidden" is true. An absent key, or an
     * object without a boolean "hidden", counts as visible. A value that is not a JSON object
     * raises ClassCastException, which is not caught.
     */
    private boolean readVisibility(String key) {
        Object value = this.getValue(key);
        if (value != null) {
            try {
                boolean hidden = ((JSONObject)value).getBoolean("hidden");
                return !hidden;
            }
            catch (JSONException exception) {
                exception.printStackTrace();
            }
        }
        return true;
    }

    boolean isPaywallVisible() {
        return this.paywallVisible;
    }

    boolean isPoweredByLogoVisible() {
        return this.poweredByLogoVisible;
    }

    /**
     * An absent or empty "menuType" means SIDEBAR. Otherwise the value is upper-cased in the root
     * locale, so "tabbar" gives TABBAR; a name matching no constant makes valueOf throw
     * IllegalArgumentException.
     */
    public MenuType getMenuType() {
        String menuType = this.getString("menuType");
        if (StringUtils.isNullOrEmpty(menuType)) {
            return MenuType.SIDEBAR;
        }
        return MenuType.valueOf(menuType.toUpperCase(Locale.ROOT));
    }

    public String getHome() {
        return this.getString("home");
    }

    public MenuConfig loadJson(String json) {
        MenuConfig config = (MenuConfig)super.fromJson(json);
        this.poweredByLogoVisible = this.readVisibility("poweredByLogo");
        this.paywallVisible = this.readVisibility("paywall");
        this.readVisibility("poweredByLogo");
        return config;
    }

    public static enum MenuType {
        SIDEBAR(true),
        TABBAR(false);
        
        private boolean sidebar;

        private MenuType(boolean sidebar) {
            this.sidebar = sidebar;
        }

        public boolean isSidebar() {
            return this.sidebar;
        }
    }

}
