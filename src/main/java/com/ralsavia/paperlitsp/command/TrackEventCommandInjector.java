/*
 * Static setter that assigns the analytics tracker of a TrackEventCommand, replacing the one
 * injected in its constructor.
 */
package com.ralsavia.paperlitsp.command;

import androidx.annotation.NonNull;

import com.ralsavia.reader.analytics.AnalyticsTracker;

public final class TrackEventCommandInjector {
    public static void setAnalytics(@NonNull TrackEventCommand instance, AnalyticsTracker analytics) {
        instance.analytics = analytics;
    }
}
