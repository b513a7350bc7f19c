/*
 * Parses the chosen link through CommandRouter and executes the resulting command directly in
 * onCreate; the activity sets no content view of its own.
 */
package com.ralsavia.paperlitsp.app;

import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.ralsavia.paperlitsp.app.di.AppInjector;
import com.ralsavia.paperlitsp.app.link.CommandRouter;
import com.ralsavia.reader.util.debug.Logger;

import java.net.URISyntaxException;

/**
 * Runs the link that started the app, or else the configuration's start URL.
 */
public class MainActivity extends FragmentActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Uri data = getIntent().getData();
        String link = data != null ? data.toString() : AppInjector.getConfiguration().getStartUrl();
        try {
            CommandRouter.parse(this, link).getCommand().execute();
        } catch (URISyntaxException exception) {
            // Only URISyntaxException is caught; an unknown host still throws out of
            // CommandRouter.
            Logger.error("MainActivity - cannot parse link " + link + ": " + exception.getMessage());
        }
    }
}
