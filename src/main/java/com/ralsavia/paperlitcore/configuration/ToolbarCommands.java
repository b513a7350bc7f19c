/*
 * Builds toolbar command lists from the "toolbarCommands" and "bottomToolbarCommands" arrays of a
 * JSON model. For the bottom toolbar, the SSO and subscriptions commands get their titles from app
 * resources. They are also disabled when the configuration turns those features off.
 */
package com.ralsavia.paperlitcore.configuration;

import android.content.Context;

import com.ralsavia.paperlitcore.R;
import com.ralsavia.reader.util.JsonModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class ToolbarCommands {
    public ToolbarCommands() {
    }

    /**
     * Each element becomes a ToolbarCommand, and URLs are compared ignoring case. A missing array,
     * a JSONException or a ClassCastException stops parsing and returns the commands collected so
     * far, so one bad element also drops every element after it.
     */
    public static List<ToolbarCommand> parseBottomToolbarCommands(Context context, AppConfiguration configuration, JsonModel model) {
        List<ToolbarCommand> list = new ArrayList<ToolbarCommand>();
        try {
            JSONArray commands = model.getJsonObject().getJSONArray("bottomToolbarCommands");
            for (int index = 0; index < commands.length(); ++index) {
                String json = commands.getJSONObject(index).toString();
                ToolbarCommand command = new ToolbarCommand().fromJson(json);
                if (command.getUrl().equalsIgnoreCase("ralsavia://opensso")) {
                    if (!configuration.isSsoEnabled()) {
                        command.put("isEnabled", Boolean.valueOf(false));
                    }
                    // The SSO title is stored as an Integer built from SsoStrings, while the
                    // subscriptions title below is stored as the resolved string text.
                    command.put("title", Integer.valueOf(new SsoStrings().getTitle(context)));
                } else if (command.getUrl().equalsIgnoreCase("ralsavia://opensubscriptions")) {
                    if (!configuration.isSubscriptionsEnabled()) {
                        command.put("isEnabled", Boolean.valueOf(false));
                    }
                    command.put("title", context.getString(R.string.sp_subscriptions));
                }
                list.add(command);
            }
        }
        catch (JSONException | ClassCastException exception) {
            exception.printStackTrace();
        }
        return list;
    }

    /**
     * Copies every element as given, with no enabled filtering and no URL-specific changes; a
     * failure ends the loop as in the bottom-toolbar parser.
     */
    public static List<ToolbarCommand> parseToolbarCommands(JsonModel model) {
        List<ToolbarCommand> list = new ArrayList<ToolbarCommand>();
        try {
            JSONArray commands = model.getJsonObject().getJSONArray("toolbarCommands");
            for (int index = 0; index < commands.length(); ++index) {
                String json = commands.getJSONObject(index).toString();
                list.add(new ToolbarCommand().fromJson(json));
            }
        }
        catch (JSONException | ClassCastException exception) {
            exception.printStackTrace();
        }
        return list;
    }
}
