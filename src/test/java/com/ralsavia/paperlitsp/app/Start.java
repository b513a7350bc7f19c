/*
 * Runs the real start sequence under Robolectric by following each activity launch in turn, so an
 * optional deep link can be tried end to end from the command line.
 */
package com.ralsavia.paperlitsp.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.util.Log;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/**
 * The start command's host (not a test): runs MainActivity under Robolectric with the link of
 * -Dlink, if any, starts the app's activities that it starts, and prints the log.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void start() throws ClassNotFoundException {
        // Without the property, the app starts as from the launcher.
        String link = System.getProperty("link");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
        if (link != null) {
            // Action VIEW plus data mimics a deep link from outside the app, unlike
            // MainActivityTest.start, which sets only data.
            intent.setAction(Intent.ACTION_VIEW).setData(Uri.parse(link));
        }
        try {
            Activity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
            // Drains the started intents; each one that names a class becomes the next activity
            // under test, so chains of launches are followed.
            for (Intent started; (started = shadowOf(activity).getNextStartedActivity()) != null; ) {
                Log.i("Start", "started " + started);
                // Implicit intents, such as a store page view, have no component and are only
                // logged.
                if (started.getComponent() != null) {
                    activity = Robolectric.buildActivity(Class.forName(started.getComponent().getClassName())
                            .asSubclass(Activity.class), started).setup().get();
                }
            }
            // Runs tasks still queued on the main thread, such as bridge replies, so their logs
            // appear.
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            // Printing in finally keeps the log even when a start throws.
            for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
                System.out.println(item.tag + ": " + item.msg);
            }
        }
    }
}
