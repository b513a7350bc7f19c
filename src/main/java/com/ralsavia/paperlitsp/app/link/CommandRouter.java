/*
 * Wraps the single command built from a parsed link.
 */
package com.ralsavia.paperlitsp.app.link;

import androidx.fragment.app.FragmentActivity;

import com.ralsavia.paperlitsp.command.Command;
import com.ralsavia.paperlitsp.command.CommandType;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.Locale;

/**
 * Turns a link such as ralsavia://read/I/P/5 into the command that its host names.
 */
public final class CommandRouter {
    private final Command command;

    private CommandRouter(Command command) {
        this.command = command;
    }

    public static CommandRouter parse(FragmentActivity activity, String link) throws URISyntaxException {
        URI uri = new URI(link);
        return new CommandRouter(CommandType.valueOf(uri.getHost().toUpperCase(Locale.ROOT)).createCommand(activity, uri));
    }

    public Command getCommand() {
        return command;
    }
}
