/*
 * Shows an alert with the offline message and a single OK button whose null listener just
 * dismisses it; no link data is read.
 */
package com.ralsavia.paperlitsp.command;

import android.app.AlertDialog;

import androidx.fragment.app.FragmentActivity;

import com.ralsavia.paperlitsp.R;

public final class DialogOfflineCommand extends Command {
    DialogOfflineCommand(FragmentActivity activity) {
        super(activity, null);
    }

    @Override
    public void execute() {
        new AlertDialog.Builder(activity)
                .setMessage(R.string.sp_offline_mesage)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
