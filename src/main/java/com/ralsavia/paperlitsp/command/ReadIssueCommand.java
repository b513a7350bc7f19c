/*
 * Opens one issue at a page taken from the link's path.
 */
package com.ralsavia.paperlitsp.command;

import androidx.fragment.app.FragmentActivity;

import com.ralsavia.reader.RalsaviaReader;

import java.util.List;

/**
 * Opens an issue in the reader from a path /issueId/publicationId/page.
 */
public final class ReadIssueCommand extends Command {
    ReadIssueCommand(FragmentActivity activity, String actionQuery) {
        super(activity, actionQuery);
    }

    @Override
    public void execute() {
        List<String> segments = getPathSegments();
        RalsaviaReader.getInstance().openIssue(segments.get(1), segments.get(2), Integer.parseInt(segments.get(3)));
    }
}
