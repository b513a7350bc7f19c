/*
 * Opens the reader's "HomeWeb" screen with an empty list; made with a null action query, it takes
 * no link data.
 */
package com.ralsavia.paperlitsp.command;

import androidx.fragment.app.FragmentActivity;

import com.ralsavia.reader.RalsaviaReader;

import java.util.Collections;

public final class HomeWebCommand extends Command {
    HomeWebCommand(FragmentActivity activity) {
        super(activity, null);
    }

    @Override
    public void execute() {
        RalsaviaReader.getInstance().open("HomeWeb", Collections.<String>emptyList());
    }
}
