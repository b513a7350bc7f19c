/*
 * Base for commands that need the API: its constructor asks AppInjector to inject the fields, so
 * getApi works as soon as a subclass is built, provided init has run.
 */
package com.ralsavia.paperlitsp.command;

import androidx.fragment.app.FragmentActivity;

import com.ralsavia.paperlitcore.api.RalsaviaApi;
import com.ralsavia.paperlitcore.configuration.AppConfiguration;
import com.ralsavia.paperlitsp.app.di.AppInjector;
import com.ralsavia.paperlitsp.presentation.presenter.Presenter;

import javax.inject.Inject;

/**
 * Base for commands that call the API.
 */
public abstract class ApiCommand extends Command {
    @Inject
    Presenter presenter;
    @Inject
    RalsaviaApi api;
    @Inject
    AppConfiguration configuration;

    ApiCommand(FragmentActivity activity, String actionQuery) {
        super(activity, actionQuery);
        // Runs after super, so the base Command is already set up.
        AppInjector.inject(this);
    }

    public final RalsaviaApi getApi() {
        return api;
    }
}
