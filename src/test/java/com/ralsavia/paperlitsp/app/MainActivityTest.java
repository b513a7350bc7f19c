/*
 * Robolectric tests of the launch path. MainActivity logs the device id and opens
 * NewsstandActivity when there is no link, and hands a link to CommandRouter when there is one.
 * The router picks a command by the link's host in any letter case. NewsstandActivity's WebView
 * loads a bundled page and exposes a JavaScript bridge that caches JSON and intercepts app links.
 * The static helpers start and logged are public because CommandTest reuses them.
 */
package com.ralsavia.paperlitsp.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import com.ralsavia.paperlitcore.NewsstandWebJsInterface;
import com.ralsavia.paperlitcore.device.DeviceIdManager;
import com.ralsavia.paperlitsp.app.link.CommandRouter;
import com.ralsavia.paperlitsp.command.ReadIssueCommand;
import com.ralsavia.paperlitsp.command.TrackEventCommand;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowWebView;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * setup() drives the activity through create, start and resume, so link handling in those
     * steps is done when this returns.
     */
    public static MainActivity start(String link) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
        if (link != null) {
            intent.setData(Uri.parse(link));
        }
        // The link goes in only as intent data, with no action set.
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    /**
     * Matches the whole message exactly, and only under the "Ralsavia" tag; ShadowLog holds the
     * current test's logs.
     */
    public static boolean logged(String message) {
        return ShadowLog.getLogsForTag("Ralsavia").stream().anyMatch(item -> item.msg.equals(message));
    }

    @Test
    public void startWithoutLinkGetsDeviceIdAndOpensNewsstand() {
        MainActivity activity = start(null);

        // Without a link the activity logs the stored id with the "(instanceID)" suffix.
        assertTrue(logged("generateDeviceId() - " + DeviceIdManager.getInstance().getStoredDeviceId() + " (instanceID)"));
        assertEquals(NewsstandActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void linksAreRoutedByUpperCasedHostAndBadLinksAreLogged() throws Exception {
        // The space makes the link unparsable; the activity must log this and stay open rather
        // than finish.
        MainActivity activity = start("ralsavia://bad link");

        assertFalse(activity.isFinishing());
        assertTrue(ShadowLog.getLogsForTag("Ralsavia").stream().anyMatch(item -> item.msg.startsWith("MainActivity - cannot parse link ralsavia://bad link")));
        // "READ" and "trackevent" both route, which shows the host is matched regardless of case.
        assertTrue(CommandRouter.parse(activity, "ralsavia://READ/I/P/5").getCommand() instanceof ReadIssueCommand);
        assertTrue(CommandRouter.parse(activity, "ralsavia://trackevent?eventName=open").getCommand() instanceof TrackEventCommand);
    }

    @Test
    public void newsstandLoadsPageWithCacheBridgeAndRoutesAppLinks() {
        NewsstandActivity activity = Robolectric.buildActivity(NewsstandActivity.class).setup().get();
        // The WebView is the sole child of the content frame, set directly as the content view.
        WebView webView = (WebView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        ShadowWebView shadow = shadowOf(webView);
        assertEquals("file:///android_asset/newsstand.html", shadow.getLastLoadedUrl());

        NewsstandWebJsInterface bridge = (NewsstandWebJsInterface) shadow.getJavascriptInterface("NewsstandWebJsInterface");
        // Stores JSON under a name, then asks for it back with the callback tag "list".
        bridge.saveJsonToCache("issues.json", "{\"a\":1}");
        bridge.requestJsonFromCache("issues.json", "list");
        // The bridge's reply to the page is posted to the main looper, so the looper must run
        // before the last loaded URL changes.
        shadowOf(Looper.getMainLooper()).idle();
        // The reply calls loadJsonFromCache with the JSON escaped as a string literal, then the
        // tag, then the file name.
        assertEquals("javascript: loadJsonFromCache(\"{\\\"a\\\":1}\",\"list\", \"issues.json\")", shadow.getLastLoadedUrl());

        // A name never saved gives noJsonToLoad with the offline message and the same tag.
        bridge.requestJsonFromCache("unknown.json", "list");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("javascript: noJsonToLoad(\"" + activity.getString(com.ralsavia.paperlitsp.R.string.sp_offline_mesage)
                + "\", \"list\")", shadow.getLastLoadedUrl());

        // Ordinary web URLs stay in the WebView (false); ralsavia links are taken over and routed
        // (true).
        assertFalse(shadow.getWebViewClient().shouldOverrideUrlLoading(webView, request("https://example.com/")));
        assertTrue(shadow.getWebViewClient().shouldOverrideUrlLoading(webView, request("ralsavia://openbookmarks/a")));
        // "/a" splits into the segments "" and "a", which the log shows as "[, a]".
        assertTrue(logged("RalsaviaReader - open screen Bookmarks [, a]"));
    }

    /**
     * A minimal request for shouldOverrideUrlLoading; only the URL varies, the other fields are
     * fixed and the headers are null.
     */
    private static WebResourceRequest request(String url) {
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return true; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return null; }
        };
    }
}
