/*
 * Keeps the app's shared instances in static fields and hands them to commands.
 * RalsaviaApplication.onCreate fills every field through init before any activity runs; until then
 * each getter returns null and each inject overload sets nulls. Each inject overload copies only
 * the fields one command type needs, through the setters of the matching Injector class, so a
 * command gets its collaborators without constructor arguments. No locking guards the fields; init
 * writes them on the main thread at start.
 */
package com.ralsavia.paperlitsp.app.di;

import com.ralsavia.paperlitcore.api.RalsaviaApi;
import com.ralsavia.paperlitcore.configuration.AppConfiguration;
import com.ralsavia.paperlitsp.command.ApiCommand;
import com.ralsavia.paperlitsp.command.CommandInjector;
import com.ralsavia.paperlitsp.command.ReadLastIssueCommand;
import com.ralsavia.paperlitsp.command.ReadLastIssueCommandInjector;
import com.ralsavia.paperlitsp.command.TrackEventCommand;
import com.ralsavia.paperlitsp.command.TrackEventCommandInjector;
import com.ralsavia.paperlitsp.command.UpdatedPmTokenCommand;
import com.ralsavia.paperlitsp.command.UpdatedPmTokenCommandInjector;
import com.ralsavia.paperlitsp.data.repository.ContentStore;
import com.ralsavia.paperlitsp.data.repository.IssueRepository;
import com.ralsavia.reader.analytics.AnalyticsTracker;
import com.ralsavia.reader.preferences.ReaderPreferences;
import com.ralsavia.reader.threading.executor.ThreadExecutor;

/**
 * Holds the app's single instances, made at the start, and hands them to the commands.
 */
public final class AppInjector {
    private static AppConfiguration configuration;
    private static RalsaviaApi api;
    private static AnalyticsTracker analytics;
    private static ThreadExecutor threadExecutor;
    private static ReaderPreferences readerPreferences;
    private static ContentStore contentStore;
    private static IssueRepository issueRepository;

    private AppInjector() {
    }

    /**
     * Overwrites every field; commands injected earlier keep the instances they already got, so a
     * second call does not reach them.
     */
    public static void init(AppConfiguration configuration, RalsaviaApi api, AnalyticsTracker analytics,
                            ThreadExecutor threadExecutor, ReaderPreferences readerPreferences,
                            ContentStore contentStore, IssueRepository issueRepository) {
        AppInjector.configuration = configuration;
        AppInjector.api = api;
        AppInjector.analytics = analytics;
        AppInjector.threadExecutor = threadExecutor;
        AppInjector.readerPreferences = readerPreferences;
        AppInjector.contentStore = contentStore;
        AppInjector.issueRepository = issueRepository;
    }

    /**
     * Null before init; MainActivity and NewsstandActivity read it in their onCreate, after the
     * application's onCreate has run.
     */
    public static AppConfiguration getConfiguration() {
        return configuration;
    }

    public static IssueRepository getIssueRepository() {
        return issueRepository;
    }

    public static void inject(TrackEventCommand command) {
        TrackEventCommandInjector.setAnalytics(command, analytics);
    }

    public static void inject(UpdatedPmTokenCommand command) {
        UpdatedPmTokenCommandInjector.setApi(command, api);
        UpdatedPmTokenCommandInjector.setThreadExecutor(command, threadExecutor);
        UpdatedPmTokenCommandInjector.setConfiguration(command, configuration);
    }

    public static void inject(ReadLastIssueCommand command) {
        ReadLastIssueCommandInjector.setReaderPreferences(command, readerPreferences);
        ReadLastIssueCommandInjector.setConfiguration(command, configuration);
        ReadLastIssueCommandInjector.setContentStore(command, contentStore);
        ReadLastIssueCommandInjector.setIssueRepository(command, issueRepository);
    }

    /**
     * The overload is picked at compile time from the argument's static type: ApiCommand's
     * constructor passes this as an ApiCommand, so every subclass gets only api and configuration
     * here.
     */
    public static void inject(ApiCommand command) {
        CommandInjector.setApi(command, api);
        CommandInjector.setConfiguration(command, configuration);
    }
}
