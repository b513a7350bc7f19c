/*
 * Throws an unchecked CrashException each time execute runs, so it aborts whatever called execute
 * unless that caller catches it.
 */
package com.ralsavia.paperlitsp.command;

import androidx.fragment.app.FragmentActivity;

public final class CrashCommand extends Command {
    public CrashCommand(FragmentActivity activity, String actionQuery) {
        super(activity, actionQuery);
    }

    @Override
    public void execute() {
        throw new CrashException("Crash command launched!");
    }
}
