/*
 * Reads typed settings from the configuration's JSON and builds the current Issue from a reader
 * session.
 */
package com.ralsavia.paperlitcore.configuration;

import android.util.DisplayMetrics;

import com.ralsavia.paperlitcore.domain.Issue;
import com.ralsavia.reader.RalsaviaReader;
import com.ralsavia.reader.util.JsonModel;

/**
 * The app's configuration, read from assets/configuration.json.
 */
public class AppConfiguration extends JsonModel<AppConfiguration> {
    /**
     * Only a Boolean true value counts; a missing key or any non-Boolean value reads as false.
     */
    public boolean isSsoEnabled() {
        return Boolean.TRUE.equals(getValue("ssoEnabled"));
    }

    public boolean isSubscriptionsEnabled() {
        return Boolean.TRUE.equals(getValue("subscriptionsEnabled"));
    }

    public String getPushSenderId() {
        return getString("pushSenderId");
    }

    public String getNewsstandUrl() {
        return getString("newsstandUrl");
    }

    public String getStartUrl() {
        return new StartupConfig().fromJson(toString()).getStartUrl();
    }

    /**
     * @return the issue open in the session; without one, an issue with no ids. Never null.
     */
    public Issue getCurrentIssue(DisplayMetrics screen, RalsaviaReader.Session session) {
        return new Issue()
                .put("issueId", session.getIssueId())
                .put("publicationId", session.getPublicationId());
    }
}
