/*
 * Keeps a crate position as a world name and three coordinates, so it can be saved and compared
 * without a loaded world. Two instances are equal when the names and coordinates match exactly.
 * The tests rely on this to skip duplicates and to remove a location by a new, equal instance.
 */
package me.cylenex.lootboxes.core.structure;

import java.util.Objects;

import org.bukkit.Bukkit;
import org.bukkit.Location;

/**
 * A saved loot crate position: the world name and the coordinates
 */
public class LootCrateLocation {

    private final String world;
    private final double x;
    private final double y;
    private final double z;

    public LootCrateLocation(String world, double x, double y, double z) {
        this.world = world;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    /**
     * Gets the position as a location in the world of that name
     *
     * @return the location
     */
    public Location parseLocation() {
        // The world is looked up by name at each call, so a world that is not loaded gives a
        // location with a null world.
        return new Location(Bukkit.getWorld(this.world), this.x, this.y, this.z);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof LootCrateLocation)) return false;
        LootCrateLocation that = (LootCrateLocation) o;
        return this.world.equals(that.world) && this.x == that.x && this.y == that.y && this.z == that.z;
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.world, this.x, this.y, this.z);
    }
}
