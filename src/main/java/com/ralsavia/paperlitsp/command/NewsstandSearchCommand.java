/*
 * Opens the reader's "NewsstandSearch" screen, forwarding the path segments that the base Command
 * returns for this link.
 */
package com.ralsavia.paperlitsp.command;

import androidx.fragment.app.FragmentActivity;

import com.ralsavia.reader.RalsaviaReader;

public final class NewsstandSearchCommand extends Command {
    NewsstandSearchCommand(FragmentActivity activity, String actionQuery) {
        super(activity, actionQuery);
    }

    @Override
    public void execute() {
        RalsaviaReader.getInstance().open("NewsstandSearch", getPathSegments());
    }
}
