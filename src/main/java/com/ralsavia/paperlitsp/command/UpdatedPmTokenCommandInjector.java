/*
 * Static setters for UpdatedPmTokenCommand's api, threadExecutor and configuration fields, each
 * replacing the value injected in the constructor. execute reads configuration first, then
 * threadExecutor, and then api inside the background task, so all three must be set before execute
 * runs.
 */
package com.ralsavia.paperlitsp.command;

import androidx.annotation.NonNull;

import com.ralsavia.paperlitcore.api.RalsaviaApi;
import com.ralsavia.paperlitcore.configuration.AppConfiguration;
import com.ralsavia.reader.threading.executor.ThreadExecutor;

public final class UpdatedPmTokenCommandInjector {
    public static void setApi(@NonNull UpdatedPmTokenCommand instance, RalsaviaApi api) {
        instance.api = api;
    }

    public static void setThreadExecutor(@NonNull UpdatedPmTokenCommand instance, ThreadExecutor threadExecutor) {
        instance.threadExecutor = threadExecutor;
    }

    public static void setConfiguration(@NonNull UpdatedPmTokenCommand instance, AppConfiguration configuration) {
        instance.configuration = configuration;
    }
}
