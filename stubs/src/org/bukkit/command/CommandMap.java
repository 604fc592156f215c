// Stand-in for the Bukkit server API: the registered commands, found by name ignoring case.
package org.bukkit.command;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class CommandMap {

    private final Map<String, Command> commands = new HashMap<>();

    /**
     * The fallback prefix is ignored, unlike Bukkit, which also registers the name under that
     * prefix.
     */
    public boolean register(String fallbackPrefix, Command command) {
        return this.commands.putIfAbsent(command.getName().toLowerCase(Locale.ROOT), command) == null;
    }

    /** Runs "name arg..." as the sender; false when no command has that name. */
    public boolean dispatch(CommandSender sender, String commandLine) {
        String[] words = commandLine.trim().split("\\s+");
        Command command = this.commands.get(words[0].toLowerCase(Locale.ROOT));
        if (command == null) return false;
        command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
        return true;
    }
}
