/*
 * Robolectric tests of the commands that CommandRouter builds from ralsavia links. Each test
 * parses a link against an activity started with the dismiss link. Where a command has
 * dependencies, the test swaps them through the generated *Injector classes for fakes that record
 * into the shared calls list. It then runs execute() and checks calls, the log or the session.
 * Checks on calls rely on its order, so fakes append in the order they are called.
 */
package com.ralsavia.paperlitsp.command;

import static com.ralsavia.paperlitsp.app.MainActivityTest.logged;
import static com.ralsavia.paperlitsp.app.MainActivityTest.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.ralsavia.backend.RalsaviaBackend;
import com.ralsavia.paperlitcore.api.RalsaviaApi;
import com.ralsavia.paperlitcore.configuration.AppConfiguration;
import com.ralsavia.paperlitsp.R;
import com.ralsavia.paperlitsp.app.link.CommandRouter;
import com.ralsavia.reader.RalsaviaReader;
import com.ralsavia.reader.analytics.AnalyticsTracker;
import com.ralsavia.reader.threading.executor.ThreadExecutor;
import com.ralsavia.reader.util.ReadingProgress;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class CommandTest {
    /**
     * Field initializers run for every test, so each test gets its own activity and an empty calls
     * list; the dismiss link gives a start with no other effect.
     */
    private final FragmentActivity activity = start("ralsavia://dismiss");
    private final List<Object> calls = new ArrayList<>();
    /**
     * Login and push updates record their field maps; logout records the string "logout".
     */
    private final RalsaviaApi api = new RalsaviaApi() {
        public void login(Map<String, String> fields) { calls.add(fields); }
        public void logout() { calls.add("logout"); }
        public void updatePushToken(Context context, Map<String, String> fields) { calls.add(fields); }
    };

    /**
     * Parsing throws on a link it cannot read; getCommand gives the command chosen by host.
     */
    private Command command(String link) throws Exception {
        return CommandRouter.parse(activity, link).getCommand();
    }

    @Test
    public void trackEventSendsEventNameAndOtherFields() throws Exception {
        AnalyticsTracker tracker = new AnalyticsTracker() {
            public void trackEvent(String name, Map<String, String> params) { calls.add(name + " " + params); }
        };
        // The second link has no eventName: the tracker gets a null name and the params without
        // eventName, e.g. "null {page=3}".
        for (String link : new String[]{"ralsavia://trackevent?eventName=open&page=3", "ralsavia://trackevent?page=3"}) {
            TrackEventCommand command = (TrackEventCommand) command(link);
            TrackEventCommandInjector.setAnalytics(command, tracker);
            command.execute();
        }
        assertEquals(Arrays.asList("open {page=3}", "null {page=3}"), calls);
    }

    @Test
    public void ssoLogoutAndLoginReachTheInjectedApi() throws Exception {
        ApiCommand logout = (ApiCommand) command("ralsavia://ssologout");
        // Before injection the command talks to RalsaviaBackend.
        assertTrue(logout.getApi() instanceof RalsaviaBackend);
        ApiCommand login = (ApiCommand) command("ralsavia://ssologin?user=ann");
        // The injected fake replaces the backend, so the calls reach the list.
        CommandInjector.setApi(logout, api);
        CommandInjector.setApi(login, api);
        logout.execute();
        login.execute();
        assertEquals(Arrays.asList("logout", Collections.singletonMap("user", "ann")), calls);
    }

    @Test
    public void updatedPmTokenSendsFieldsOnExecutorOnlyWithPushSenderId() throws Exception {
        ThreadExecutor executor = new ThreadExecutor() {
            public void execute(Runnable runnable) { calls.add("executor"); runnable.run(); }
        };
        // With an empty pushSenderId nothing runs, not even the executor; with "42" the executor
        // runs and the api gets {token=abc}, giving exactly two entries.
        for (String senderId : new String[]{"", "42"}) {
            UpdatedPmTokenCommand command = (UpdatedPmTokenCommand) command("ralsavia://updatedpmtoken?token=abc");
            UpdatedPmTokenCommandInjector.setApi(command, api);
            UpdatedPmTokenCommandInjector.setThreadExecutor(command, executor);
            UpdatedPmTokenCommandInjector.setConfiguration(command, new AppConfiguration().put("pushSenderId", senderId));
            command.execute();
        }
        assertEquals(Arrays.asList("executor", Collections.singletonMap("token", "abc")), calls);
    }

    @Test
    public void openLastIssueReopensCurrentIssueAtItsLastPage() throws Exception {
        // Path /I1/P1/7 reads as issue I1 of publication P1 at page 7; it sets the session and
        // stores the page in ReadingProgress.
        command("ralsavia://read/I1/P1/7").execute();
        assertEquals("I1", RalsaviaReader.getSession().getIssueId());
        assertEquals(7, new ReadingProgress().getLastPage("P1", "I1"));

        command("ralsavia://read/I2/P1/3").execute();
        // Overwrites the stored page after reading, so the check shows openlastissue reopens the
        // session's issue at the stored page 9, not the link's 3.
        new ReadingProgress().setLastPage("P1", "I2", 9);
        command("ralsavia://openlastissue").execute();
        assertTrue(logged("RalsaviaReader - open issue I2 of P1 at page 9"));
    }

    @Test
    public void openLastIssueWithoutCurrentIssueOpensLatestIssue() throws Exception {
        // With no issue read in this test, the command opens "2026-12" of "monthly" at page 1 and
        // records both in session and progress.
        command("ralsavia://openlastissue").execute();
        assertEquals("2026-12", RalsaviaReader.getSession().getIssueId());
        assertEquals("monthly", RalsaviaReader.getSession().getPublicationId());
        assertEquals(1, new ReadingProgress().getLastPage("monthly", "2026-12"));
    }

    @Test
    public void dismissSendsLocalBroadcast() throws Exception {
        LocalBroadcastManager.getInstance(activity).registerReceiver(new BroadcastReceiver() {
            public void onReceive(Context context, Intent intent) { calls.add(intent.getAction()); }
        }, new IntentFilter("DismissDialogCommand.dismiss"));
        command("ralsavia://dismiss").execute();
        // LocalBroadcastManager delivers on the main looper, so it must be idled before the
        // receiver has run.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Collections.singletonList("DismissDialogCommand.dismiss"), calls);
    }

    @Test
    public void crashThrows() throws Exception {
        Command crash = command("ralsavia://crash");
        // execute itself throws; the message is fixed.
        assertEquals("Crash command launched!", assertThrows(CrashException.class, crash::execute).getMessage());
    }

    @Test
    public void waitingDialogIsShownUnderItsTagAndDismissed() throws Exception {
        Command command = command("ralsavia://dismiss");
        // The dialog fragment is added under the tag "PPCommandWaitingTAG"; the idle commits the
        // transaction.
        command.showWaiting();
        shadowOf(Looper.getMainLooper()).idle();
        PleaseWaitDialog dialog = (PleaseWaitDialog) activity.getSupportFragmentManager().findFragmentByTag("PPCommandWaitingTAG");
        assertTrue(dialog.getDialog().isShowing());
        assertEquals(activity.getString(R.string.sp_please_wait), dialog.getMessage());

        // Hiding removes the fragment, not only the dialog, so the tag lookup then gives null.
        command.hideWaiting();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("PPCommandWaitingTAG"));
    }

    @Test
    public void pathSegmentsAndQueryFields() {
        // Splitting on "/" keeps the empty segment before a leading slash, but an empty path gives
        // no segments.
        assertEquals(Arrays.asList("", "a", "b"), new CrashCommand(null, "/a/b").getPathSegments());
        assertEquals(Collections.emptyList(), new CrashCommand(null, "").getPathSegments());
        // Pairs with two "=" ("a=1=2"), none ("flag") or an empty value ("c=") are dropped, and
        // for a repeated key the last value wins, so b is 3.
        assertEquals(Collections.singletonMap("b", "3"), new CrashCommand(null, "a=1=2&flag&c=&b=2&b=3").getQueryFields());
        assertEquals(Collections.emptyMap(), new CrashCommand(null, null).getQueryFields());
    }

    @Test
    public void offlineDialogShowsOfflineMessage() {
        // Starts a second activity; resources are shared, so the message is looked up through the
        // field's activity.
        start("ralsavia://opendialogoffline");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals(activity.getString(R.string.sp_offline_mesage), shadowOf(dialog).getMessage());
    }

    @Test
    public void rateAppOpensStorePage() {
        Intent intent = shadowOf(start("ralsavia://ratethisapp")).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // The store page is a market URL with the app's package id.
        assertEquals("market://details?id=com.ralsavia.paperlitsp", intent.getDataString());
    }

    @Test
    public void screenLinkOpensReaderScreen() {
        start("ralsavia://openarchive");
        // A host naming a screen opens that reader screen; with no path the segment list is empty,
        // logged as [].
        assertTrue(logged("RalsaviaReader - open screen Archive []"));
    }
}
