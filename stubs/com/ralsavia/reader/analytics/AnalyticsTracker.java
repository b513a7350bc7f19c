// Stand-in for the analytics service (outside code, not in this project): logs each event.
package com.ralsavia.reader.analytics;

import com.ralsavia.reader.util.debug.Logger;

import java.util.Map;

public class AnalyticsTracker {
    public void trackEvent(String name, Map<String, String> params) {
        Logger.debug("AnalyticsTracker - event " + name + " " + params);
    }
}
