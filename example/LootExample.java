/*
 * Runs the plugin in a local server for trying it by hand. It enables the plugin, registers one
 * common crate with starter items and places one crate stand. It then feeds console lines to the
 * server until input ends. Items and locations are written on shutdown and read back on the next
 * start, so the starter items are only added when the crate comes up empty.
 */
import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.HashMap;

import me.cylenex.lootboxes.api.LootAPI;
import me.cylenex.lootboxes.core.structure.LootCrate;
import me.cylenex.lootboxes.core.structure.LootCrateRarity;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.entity.ArmorStand;
import org.bukkit.inventory.ItemStack;

/**
 * Starts the plug-in in the stand-in server and reads console lines from standard input:
 * "tick N" advances the server N ticks, "<player> <command line>" runs a command as that player.
 * The end of input shuts the server down.
 */
public class LootExample {

    public static void main(String[] args) throws Exception {
        // The first argument picks the server folder; reusing a folder between runs keeps the
        // saved crate items and locations.
        Server server = new Server(new File(args.length > 0 ? args[0] : "target/example-server"));
        World world = server.createWorld("world");
        server.loadPlugin();

        // What a plug-in using the API does: one crate with two items, shown at one place.
        LootCrate crate = new LootCrate(LootCrateRarity.COMMON, "http://textures.test/skin/common") {
            @Override
            public HashMap<String, Object> configuration() {
                return null;
            }

            @Override
            public void onConfigurationChange() {
            }

            @Override
            public ArmorStand getLobbyDisplay() {
                return null;
            }

            @Override
            public void updateLobbyArmorStand() {
            }
        };
        LootAPI api = LootAPI.getInstance();
        api.addLootCrate(crate);
        if (crate.getUnSerializedItems().isEmpty()) {
            crate.addItem(new ItemStack(Material.DIAMOND, 3));
            crate.addItem(new ItemStack(Material.EMERALD, 8));
        }
        api.getLootCrateLocationManager().addLocation(new Location(world, 0, 65, 0));
        // Adding a location already saved is skipped as a duplicate, so on a later run index 0 may
        // name a location saved earlier rather than this one.
        api.getLootCrateEntityManager().addEntity(crate, api.getLootCrateLocationManager().getLocations().get(0));

        BufferedReader console = new BufferedReader(new InputStreamReader(System.in));
        for (String line = console.readLine(); line != null; line = console.readLine()) {
            // The limit of 2 keeps the whole command line, spaces included, in the second word:
            // "alex lootpreview Common" gives the player alex and the command "lootpreview
            // Common".
            String[] words = line.trim().split("\\s+", 2);
            // Blank lines and single words do nothing, a bare "tick" included.
            if (words.length < 2) continue;
            if (words[0].equals("tick")) {
                server.tick(Integer.parseInt(words[1]));
            } else if (!server.dispatchCommand(server.getPlayer(words[0]), words[1])) {
                System.out.println("Unknown command: " + words[1]);
            }
        }
        server.shutdown();
    }
}
