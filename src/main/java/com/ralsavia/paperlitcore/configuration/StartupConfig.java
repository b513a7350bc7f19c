/*
 * Reads startup settings: the URL to open at launch, the URL to open when resuming from
 * background, and whether the publication list appears at start-up.
 */
package com.ralsavia.paperlitcore.configuration;

import com.ralsavia.reader.util.JsonModel;

class StartupConfig
extends JsonModel<StartupConfig> {
    private String defaultStartUrl() {
        return "ralsavia://opennewsstand";
    }

    /**
     * If getString throws IllegalStateException, the failure is logged and null is returned;
     * getStartUrl falls back to the newsstand URL in the same case.
     */
    public String getResumeFromBackgroundUrl() {
        String url;
        try {
            url = this.getString("resumeFromBackgroundUrl");
        }
        catch (IllegalStateException exception) {
            exception.printStackTrace();
            url = null;
        }
        return url;
    }

    public String getStartUrl() {
        String url;
        try {
            url = this.getString("startUrl");
        }
        catch (IllegalStateException exception) {
            exception.printStackTrace();
            url = this.defaultStartUrl();
        }
        return url;
    }

    /**
     * True only when the model is loaded and "showsPublicationListAtStartUp" is present and true;
     * an absent value means false.
     */
    public boolean isPublicationListShownAtStartUp() {
        boolean result = this.isLoaded();
        if (result) {
            Boolean value = (Boolean)this.getValue("showsPublicationListAtStartUp");
            result = false;
            if (value != null) {
                result = value;
            }
            return result;
        }
        return false;
    }
}
