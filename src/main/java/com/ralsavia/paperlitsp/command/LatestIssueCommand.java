package com.ralsavia.paperlitsp.command;

import androidx.fragment.app.FragmentActivity;

import com.ralsavia.paperlitsp.app.di.AppInjector;

/**
 * Opens the latest issue at its first page, as a READ link would.
 */
public final class LatestIssueCommand extends Command {
    LatestIssueCommand(FragmentActivity activity, String actionQuery) {
        super(activity, actionQuery);
    }

    @Override
    public void execute() {
        // getLatestIssue returns null when the configuration lists no issues; that null reaches
        // openIssue unchanged.
        ReadLastIssueCommand.openIssue(activity, AppInjector.getIssueRepository().getLatestIssue(), 1);
    }
}
