/*
 * Sends an analytics event described by a query string: the eventName pair names the event and
 * every other pair becomes an event parameter.
 */
package com.ralsavia.paperlitsp.command;

import androidx.fragment.app.FragmentActivity;

import com.ralsavia.paperlitsp.app.di.AppInjector;
import com.ralsavia.reader.analytics.AnalyticsTracker;

import java.util.Map;

import javax.inject.Inject;

public final class TrackEventCommand extends Command {
    @Inject
    public AnalyticsTracker analytics;

    public TrackEventCommand(FragmentActivity activity, String actionQuery) {
        super(activity, actionQuery);

        AppInjector.inject(this);
    }

    @Override
    public void execute() {
        // For "eventName=open&id=5", remove takes "open" out of the new HashMap, and trackEvent
        // receives "open" with {id=5}. Without an eventName pair, the name passed is null.
        Map<String, String> params = getQueryFields();
        String eventName = params.remove("eventName");

        analytics.trackEvent(eventName, params);
    }
}
