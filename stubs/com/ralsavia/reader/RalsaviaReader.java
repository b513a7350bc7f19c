// Stand-in for the reader engine (outside code, not in this project), which renders issues and its
// own screens: it keeps the issue open now and its last page, and logs what it is asked to show.
package com.ralsavia.reader;

import android.content.res.Resources;
import android.util.DisplayMetrics;

import com.ralsavia.reader.util.ReadingProgress;
import com.ralsavia.reader.util.debug.Logger;

import java.util.List;

public final class RalsaviaReader {
    private static RalsaviaReader instance;

    private final DeviceProperties properties;
    private final Session session = new Session();

    private RalsaviaReader(DeviceProperties properties) {
        this.properties = properties;
    }

    public static RalsaviaReader init(DeviceProperties properties) {
        instance = new RalsaviaReader(properties);
        return instance;
    }

    public static RalsaviaReader getInstance() {
        return instance;
    }

    public static Session getSession() {
        return instance.session;
    }

    public DeviceProperties getProperties() {
        return properties;
    }

    public DisplayMetrics getDisplayMetrics() {
        return Resources.getSystem().getDisplayMetrics();
    }

    /**
     * Shows the issue at the page, which makes it the session's issue and its last page read.
     */
    public void openIssue(String issueId, String publicationId, int page) {
        session.issueId = issueId;
        session.publicationId = publicationId;
        new ReadingProgress().setLastPage(publicationId, issueId, page);
        Logger.debug("RalsaviaReader - open issue " + issueId + " of " + publicationId + " at page " + page);
    }

    /**
     * Shows one of the reader's own screens.
     */
    public void open(String screen, List<String> arguments) {
        Logger.debug("RalsaviaReader - open screen " + screen + " " + arguments);
    }

    /**
     * The issue open now; its ids are null until one is opened.
     */
    public static final class Session {
        private String issueId;
        private String publicationId;

        public String getIssueId() {
            return issueId;
        }

        public String getPublicationId() {
            return publicationId;
        }
    }
}
