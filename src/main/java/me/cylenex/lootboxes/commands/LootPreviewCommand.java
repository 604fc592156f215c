package me.cylenex.lootboxes.commands;

import games.negative.framework.command.Command;
import games.negative.framework.command.annotation.CommandInfo;

import java.util.Optional;

import me.cylenex.lootboxes.api.LootAPI;
import me.cylenex.lootboxes.core.structure.LootCrate;
import me.cylenex.lootboxes.menus.LobbyCrateDisplayLoot;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Command for previewing the loot of a crate
 */
@CommandInfo(
        name = "LootPreview",
        args = {"Crate"}
)
public class LootPreviewCommand extends Command {

    /**
     * What is ran upon the execution of this command
     *
     * @param commandSender the command sender
     * @param args          the arguments
     */
    @Override
    public void onCommand(CommandSender commandSender, String[] args) {
        // Only a player can be shown the preview menu; any other sender is told so.
        if (!(commandSender instanceof Player)) {
            commandSender.sendMessage("Only a player can preview a crate.");
            return;
        }
        Player player = (Player) commandSender;

        // args[0] is the declared Crate argument. It matches a crate whose rarity id or display
        // name equals it, ignoring case.
        Optional<LootCrate> lootCrate = LootAPI.getInstance().getLootCrate(args[0]);
        // An unknown crate name does nothing and sends the sender no message.
        lootCrate.ifPresent(
                crate -> {
                    LobbyCrateDisplayLoot lobbyCrateDisplayLoot = new LobbyCrateDisplayLoot(crate, 1);
                    lobbyCrateDisplayLoot.open(player);
                }
        );
    }
}
