/*
 * Execution reaches only receivers inside this app process that registered for the exact action
 * string below. The action query is never read.
 */
package com.ralsavia.paperlitsp.command;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/**
 * A command that sends a local broadcast asking open dialogs to dismiss.
 */
public class DismissCommand extends Command {

    DismissCommand(FragmentActivity activity, String actionQuery) {
        super(activity, actionQuery);
    }

    @Override
    public void execute() {
        // LocalBroadcastManager needs a Context, so no broadcast is sent without an activity.
        if (activity == null) {
            return;
        }

        // Receivers must register for this exact action string, or they will not be notified.
        Intent intent = new Intent("DismissDialogCommand.dismiss");
        LocalBroadcastManager.getInstance(activity).sendBroadcast(intent);
    }
}
