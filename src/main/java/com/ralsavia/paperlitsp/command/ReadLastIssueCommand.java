/*
 * Reopens the current issue at its last-read page, or falls back to the latest issue when there is
 * no current issue. Both paths build a ralsavia link and run the command that CommandRouter
 * returns for it, so this class chains into other commands rather than opening screens itself. The
 * current issue comes from the injected configuration, together with the reader's screen metrics
 * and session. Injection happens in the constructor, so the fields are ready before execute.
 */
package com.ralsavia.paperlitsp.command;

import android.util.DisplayMetrics;

import androidx.fragment.app.FragmentActivity;

import com.ralsavia.paperlitcore.configuration.AppConfiguration;
import com.ralsavia.paperlitcore.domain.Issue;
import com.ralsavia.paperlitsp.app.di.AppInjector;
import com.ralsavia.paperlitsp.app.link.CommandRouter;
import com.ralsavia.paperlitsp.data.repository.ContentStore;
import com.ralsavia.paperlitsp.data.repository.IssueRepository;
import com.ralsavia.reader.RalsaviaReader;
import com.ralsavia.reader.preferences.ReaderPreferences;
import com.ralsavia.reader.util.ReadingProgress;

import java.net.URISyntaxException;

import javax.inject.Inject;

public class ReadLastIssueCommand extends Command {

    @Inject
    ReaderPreferences readerPreferences;
    @Inject
    AppConfiguration configuration;
    @Inject
    ContentStore contentStore;
    @Inject
    IssueRepository issueRepository;

    ReadLastIssueCommand(FragmentActivity activity, String actionQuery) {
        super(activity, actionQuery);
        // Must run before execute, because getCurrentIssue dereferences configuration.
        AppInjector.inject(this);
    }

    @Override
    public void execute() {
        // The current issue is looked up here and then again inside openIssue, so both lookups hit
        // the configuration.
        if (hasCurrentIssue()) {
            openIssue();
        } else {
            openLatestIssue();
        }
    }

    private void openLatestIssue() {
        try {
            CommandRouter.parse(activity, String.format("ralsavia://%1$s", "OPENLATESTISSUE"))
                    .getCommand()
                    .execute();
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
    }

    /**
     * @return true if the current issue has an issue id.
     */
    private boolean hasCurrentIssue() {
        // A current issue whose id is null counts as absent, which sends execute to the
        // latest-issue fallback.
        return getCurrentIssue().getIssueId() != null;
    }

    private void openIssue() {
        Issue issue = getCurrentIssue();
        // The page is read from ReadingProgress, keyed by publication id and issue id.
        int lastPageRead = new ReadingProgress().getLastPage(issue.getPublicationId(), issue.getIssueId());
        openIssue(activity, issue, lastPageRead);
    }

    /**
     * Runs the READ link for the issue at the page through CommandRouter.
     */
    static void openIssue(FragmentActivity activity, Issue issue, int page) {
        try {
            CommandRouter.parse(activity,
                    String.format("ralsavia://%1$s/%2$s/%3$s/%4$s",
                            "READ",
                            issue.getIssueId(),
                            issue.getPublicationId(),
                            page)).getCommand().execute();
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
    }

    /**
     * @return the current issue from the configuration.
     */
    private Issue getCurrentIssue() {
        // The screen metrics and session come from the reader singleton and are passed to the
        // configuration to pick the current issue.
        DisplayMetrics screen = RalsaviaReader.getInstance().getDisplayMetrics();
        RalsaviaReader.Session session = RalsaviaReader.getSession();

        return configuration.getCurrentIssue(screen, session);
    }
}
