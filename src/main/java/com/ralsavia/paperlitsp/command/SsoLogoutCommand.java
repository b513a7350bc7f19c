package com.ralsavia.paperlitsp.command;

import androidx.fragment.app.FragmentActivity;

/**
 * Command for the SSOLOGOUT link, which asks the API to log out.
 */
public final class SsoLogoutCommand extends ApiCommand {
    /**
     * Passes a null action query, so getQueryFields returns an empty map and getPathSegments would
     * fail on this command.
     */
    public SsoLogoutCommand(FragmentActivity activity) {
        super(activity, null);
    }

    @Override
    public void execute() {
        // Throws a NullPointerException if no api has been injected before execute runs.
        getApi().logout();
    }
}
