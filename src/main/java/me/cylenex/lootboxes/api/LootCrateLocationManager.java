/*
 * Declares how crate locations are added from a Bukkit location, removed, listed, and handled when
 * the plugin is disabled.
 */
package me.cylenex.lootboxes.api;

import java.util.ArrayList;

import me.cylenex.lootboxes.core.structure.LootCrateLocation;

import org.bukkit.Location;

public interface LootCrateLocationManager {
    void addLocation(Location location);

    void removeLocation(LootCrateLocation location);

    ArrayList<LootCrateLocation> getLocations();

    void onDisable();

}
