/*
 * Holds the base for actions built from a link: the hosting activity plus a raw action string,
 * with two parsers over that string and a shared please-wait dialog. Subclasses supply execute and
 * read their arguments through getPathSegments (slash-separated) or getQueryFields (ampersand and
 * equals pairs), depending on which URI part they were given. showWaiting and hideWaiting work as
 * a pair, since hiding finds the dialog by the same fixed fragment tag that showing used.
 */
package com.ralsavia.paperlitsp.command;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class Command {

    private static final String WAITING_FRAGMENT_TAG = "PPCommandWaitingTAG";
    protected FragmentActivity activity;
    protected String actionQuery;

    Command(FragmentActivity activity, String actionQuery) {
        this.activity = activity;
        this.actionQuery = actionQuery;
    }

    abstract public void execute();

    /**
     * A string with no slash gives an empty list, so "abc" yields [] and not ["abc"]. Otherwise
     * String.split keeps leading empty pieces and drops trailing ones, so "/12/34/" yields ["",
     * "12", "34"]. Callers must skip index 0 when the path starts with a slash.
     */
    public final List<String> getPathSegments() {
        List<String> result;

        if (!actionQuery.contains("/")) {
            result = Collections.emptyList();
        } else {
            String[] values = actionQuery.split("/");
            result = Arrays.asList(values);
        }

        return result;
    }

    @NonNull
    public final Map<String, String> getQueryFields() {
        if (actionQuery == null) {
            return Collections.emptyMap();
        }

        // The map is a new mutable HashMap, so callers may remove entries. For
        // "a=1&b=2&flag&c=x=y", only a and b are kept, because "flag" and "c=x=y" do not split
        // into exactly two pieces. A repeated key keeps its last value, and values are not
        // percent-decoded.
        Map<String, String> map = new HashMap<>();
        String[] params = actionQuery.split("&");
        for (String p : params) {
            String[] result = p.split("=");
            if (result.length == 2) {
                map.put(result[0], result[1]);
            }
        }

        return map;
    }

    public void showWaiting() {
        if (activity != null) {
            PleaseWaitDialog dialog = new PleaseWaitDialog();
            dialog.setCancelable(true);
            // Nothing is shown when activity is null. Each call adds a new dialog under the same
            // tag, and the user can cancel it.
            dialog.show(activity.getSupportFragmentManager(), WAITING_FRAGMENT_TAG);
        }
    }

    public void hideWaiting() {
        if (activity != null) {
            Fragment existingDialog = activity.getSupportFragmentManager()
                    .findFragmentByTag(WAITING_FRAGMENT_TAG);
            // Only the fragment found by the tag is dismissed. Allowing state loss lets the
            // dismiss run even after the activity has saved its state.
            if (existingDialog instanceof PleaseWaitDialog) {
                ((PleaseWaitDialog) existingDialog).dismissAllowingStateLoss();
            }
        }
    }

    class CommandException extends Exception {
        CommandException(String message) {
            super(message);
        }
    }
}
