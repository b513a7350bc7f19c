/*
 * Builds the app's shared state once per process, before any activity is created: the reader and
 * the device id first, then the configuration from assets and the instances that AppInjector hands
 * to activities and commands. A configuration asset that cannot be read stops the start with an
 * exception.
 */
package com.ralsavia.paperlitsp.app;

import android.app.Application;

import com.ralsavia.backend.RalsaviaBackend;
import com.ralsavia.paperlitcore.configuration.AppConfiguration;
import com.ralsavia.paperlitcore.device.DeviceIdManager;
import com.ralsavia.paperlitsp.app.di.AppInjector;
import com.ralsavia.paperlitsp.data.repository.ContentStore;
import com.ralsavia.paperlitsp.data.repository.IssueRepository;
import com.ralsavia.reader.DeviceProperties;
import com.ralsavia.reader.RalsaviaReader;
import com.ralsavia.reader.analytics.AnalyticsTracker;
import com.ralsavia.reader.preferences.ReaderPreferences;
import com.ralsavia.reader.threading.executor.ThreadExecutor;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.stream.Collectors;

/**
 * Makes the app's single instances at the start.
 */
public class RalsaviaApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();

        DeviceProperties properties = new DeviceProperties(this);
        RalsaviaReader.init(properties);
        // DeviceIdManager.init must run before getInstance on the next line, which loads the id
        // from the same device properties the reader got.
        DeviceIdManager.init(this);
        DeviceIdManager.getInstance().loadDeviceId(properties);

        // This one configuration instance is shared by AppInjector and IssueRepository.
        AppConfiguration configuration = new AppConfiguration().fromJson(readAsset("configuration.json"));
        AppInjector.init(configuration, new RalsaviaBackend(), new AnalyticsTracker(), new ThreadExecutor(),
                new ReaderPreferences(), new ContentStore(), new IssueRepository(configuration));
    }

    private String readAsset(String name) {
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(getAssets().open(name), StandardCharsets.UTF_8))) {
            // Joins the lines with \n, so the final newline is dropped; JSON parsing is
            // unaffected.
            return reader.lines().collect(Collectors.joining("\n"));
        } catch (IOException exception) {
            throw new IllegalStateException("Cannot read assets/" + name, exception);
        }
    }
}
