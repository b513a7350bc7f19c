/*
 * Opens the reader's "Ui" screen, passing on the path segments that the base Command returns.
 */
package com.ralsavia.paperlitsp.command;

import androidx.fragment.app.FragmentActivity;

import com.ralsavia.reader.RalsaviaReader;

public final class UiCommand extends Command {
    UiCommand(FragmentActivity activity, String actionQuery) {
        super(activity, actionQuery);
    }

    @Override
    public void execute() {
        RalsaviaReader.getInstance().open("Ui", getPathSegments());
    }
}
