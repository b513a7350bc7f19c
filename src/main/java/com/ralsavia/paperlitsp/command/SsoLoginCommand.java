package com.ralsavia.paperlitsp.command;

import androidx.fragment.app.FragmentActivity;

/**
 * Command for the SSOLOGIN link, which hands its query fields to the API's login.
 */
public final class SsoLoginCommand extends ApiCommand {
    SsoLoginCommand(FragmentActivity activity, String actionQuery) {
        super(activity, actionQuery);
    }

    @Override
    public void execute() {
        // login runs directly here, on whatever thread executes the command.
        getApi().login(getQueryFields());
    }
}
