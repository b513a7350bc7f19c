/*
 * Forwards the fields of a query string to the API's push-token update, running the call on an
 * injected background executor. Nothing runs unless the configuration has a non-empty push sender
 * id. Any throwable from the API call is rethrown unchanged on the executor's thread.
 */
package com.ralsavia.paperlitsp.command;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.google.common.base.Strings;
import com.ralsavia.paperlitcore.api.RalsaviaApi;
import com.ralsavia.paperlitcore.configuration.AppConfiguration;
import com.ralsavia.paperlitsp.app.di.AppInjector;
import com.ralsavia.reader.threading.executor.ThreadExecutor;

import java.util.Map;

import javax.inject.Inject;

public final class UpdatedPmTokenCommand extends Command {
    @Inject
    public RalsaviaApi api;
    @Inject
    public ThreadExecutor threadExecutor;
    @Inject
    public AppConfiguration configuration;

    public UpdatedPmTokenCommand(FragmentActivity activity, @NonNull String action) {
        super(activity, action);
        AppInjector.inject(this);
    }


    public final RalsaviaApi getApi() {
        return api;
    }

    @Override
    public void execute() {
        // The fields are parsed on the calling thread, before the sender-id check, and are then
        // captured by the background task.
        Map<String, String> actionFieldsFromQuery = getQueryFields();

        // A null or empty sender id ends execute here, with no API call made.
        if (Strings.isNullOrEmpty(configuration.getPushSenderId())) {
            return;
        }

        // The task reads activity when it runs, to get the application context, rather than when
        // it is queued.
        threadExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    getApi().updatePushToken(activity.getApplicationContext(), actionFieldsFromQuery);
                } catch (Throwable t) {
                    // The throw keyword lets the compiler treat this branch as ending the method,
                    // although rethrowUnchecked itself never returns.
                    throw rethrowUnchecked(t);
                }
            }
        });
    }

    // Rethrows any exception from the API call unchanged, checked or not.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site, so no throws clause is needed. Type
        // erasure removes the cast at runtime, so it cannot fail.
        throw (T) thrown;
    }
}
