// Stand-in for the Bukkit server API: a command that the command map dispatches by name.
package org.bukkit.command;

public abstract class Command {

    public abstract String getName();

    public abstract boolean execute(CommandSender sender, String label, String[] args);
}
