package com.ralsavia.paperlitsp.command;

import androidx.fragment.app.FragmentActivity;

import com.ralsavia.paperlitcore.domain.Issue;
import com.ralsavia.paperlitsp.app.di.AppInjector;
import com.ralsavia.paperlitsp.app.link.CommandRouter;

import java.net.URISyntaxException;

/**
 * Opens the latest issue at its first page, as a READ link would.
 */
public final class LatestIssueCommand extends Command {
    LatestIssueCommand(FragmentActivity activity, String actionQuery) {
        super(activity, actionQuery);
    }

    @Override
    public void execute() {
        Issue issue = AppInjector.getIssueRepository().getLatestIssue();
        try {
            CommandRouter.parse(activity,
                    String.format("ralsavia://%1$s/%2$s/%3$s/%4$s",
                            "READ",
                            issue.getIssueId(),
                            issue.getPublicationId(),
                            1)).getCommand().execute();
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
    }
}
