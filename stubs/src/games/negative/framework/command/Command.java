// Stand-in for the games.negative.framework command library: a Bukkit command built from its
// @CommandInfo. With fewer arguments than it declares, the sender gets the usage instead.
package games.negative.framework.command;

import games.negative.framework.command.annotation.CommandInfo;

import org.bukkit.command.CommandSender;

public abstract class Command extends org.bukkit.command.Command {

    private final CommandInfo info = getClass().getAnnotation(CommandInfo.class);

    public abstract void onCommand(CommandSender commandSender, String[] args);

    @Override
    public String getName() {
        return this.info.name();
    }

    @Override
    public boolean execute(CommandSender sender, String label, String[] args) {
        if (args.length < this.info.args().length) {
            StringBuilder usage = new StringBuilder("/" + this.info.name());
            for (String arg : this.info.args()) {
                usage.append(" <").append(arg).append(">");
            }
            sender.sendMessage(usage.toString());
            return false;
        }
        onCommand(sender, args);
        return true;
    }
}
