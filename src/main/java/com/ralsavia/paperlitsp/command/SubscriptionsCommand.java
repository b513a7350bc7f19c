/*
 * Opens the "Subscriptions" screen in the reader and forwards the path segments the base Command
 * returns for the link.
 */
package com.ralsavia.paperlitsp.command;

import androidx.fragment.app.FragmentActivity;

import com.ralsavia.reader.RalsaviaReader;

public final class SubscriptionsCommand extends Command {
    SubscriptionsCommand(FragmentActivity activity, String actionQuery) {
        super(activity, actionQuery);
    }

    @Override
    public void execute() {
        RalsaviaReader.getInstance().open("Subscriptions", getPathSegments());
    }
}
