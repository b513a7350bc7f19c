/*
 * Static setters that assign ApiCommand's presenter, api and configuration fields from outside the
 * class. They work because those fields are package-visible in this package. Each call simply
 * overwrites the field with the value given.
 */
package com.ralsavia.paperlitsp.command;

import androidx.annotation.NonNull;

import com.ralsavia.paperlitcore.api.RalsaviaApi;
import com.ralsavia.paperlitcore.configuration.AppConfiguration;
import com.ralsavia.paperlitsp.presentation.presenter.Presenter;

public final class CommandInjector {
    public static void setPresenter(@NonNull ApiCommand instance, Presenter presenter) {
        instance.presenter = presenter;
    }

    public static void setApi(@NonNull ApiCommand instance, RalsaviaApi api) {
        instance.api = api;
    }

    public static void setConfiguration(@NonNull ApiCommand instance, AppConfiguration configuration) {
        instance.configuration = configuration;
    }
}
