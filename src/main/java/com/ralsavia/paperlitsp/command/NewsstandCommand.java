/*
 * Starts NewsstandActivity on top of the calling activity with a plain explicit intent carrying no
 * extras, so no link data reaches it.
 */
package com.ralsavia.paperlitsp.command;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.ralsavia.paperlitsp.app.NewsstandActivity;

public final class NewsstandCommand extends Command {
    NewsstandCommand(FragmentActivity activity, String actionQuery) {
        super(activity, actionQuery);
    }

    @Override
    public void execute() {
        activity.startActivity(new Intent(activity, NewsstandActivity.class));
    }
}
