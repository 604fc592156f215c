/*
 * A LootEvent carrying the player, the clicked armor stand, the crate and a location. All four
 * values are fixed when it is built and are exposed read-only, so listeners can see which crate
 * was clicked, by whom and where.
 */
package me.cylenex.lootboxes.events;

import me.cylenex.lootboxes.core.structure.LootCrate;

import org.bukkit.Location;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Player;

public class LootCrateClickEvent extends LootEvent {

    private final Player player;
    private final ArmorStand armorStand;
    private final LootCrate lootCrate;
    private final Location location;

    public LootCrateClickEvent(Player player, ArmorStand armorStand, LootCrate lootCrate, Location location) {
        this.player = player;
        this.armorStand = armorStand;
        this.lootCrate = lootCrate;
        this.location = location;
    }

    public Player getPlayer() {
        return player;
    }

    public ArmorStand getArmorStand() {
        return armorStand;
    }

    public LootCrate getLootCrate() {
        return lootCrate;
    }

    public Location getLocation() {
        return location;
    }
}
