/*
 * Opens the reader's "WebContentFromTabBar" screen, a name separate from "WebContent", with the
 * path segments the base Command returns.
 */
package com.ralsavia.paperlitsp.command;

import androidx.fragment.app.FragmentActivity;

import com.ralsavia.reader.RalsaviaReader;

public final class WebContentFromTabBarCommand extends Command {
    WebContentFromTabBarCommand(FragmentActivity activity, String actionQuery) {
        super(activity, actionQuery);
    }

    @Override
    public void execute() {
        RalsaviaReader.getInstance().open("WebContentFromTabBar", getPathSegments());
    }
}
