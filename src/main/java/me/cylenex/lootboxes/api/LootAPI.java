package me.cylenex.lootboxes.api;

import java.util.Optional;
import java.util.Set;

import me.cylenex.lootboxes.core.structure.LootCrate;
import me.cylenex.lootboxes.core.structure.LootCrateRarity;

/**
 * Represents the LootAPI
 * <p>
 * Allows the user to access other methods for quick and efficient access
 */
public abstract class LootAPI {

    /**
     * The {@link LootAPI} instance
     */
    public static LootAPI instance;

    /**
     * Gets the loot crate location manager
     *
     * @return the loot crate location manager
     */
    public abstract LootCrateLocationManager getLootCrateLocationManager();

    /**
     * Gets the loot crate entity manager
     *
     * @return the loot crate entity manager
     */
    public abstract LootCrateEntityManager getLootCrateEntityManager();

    /**
     * Adds a loot crate to the plugin
     *
     * @param lootCrate the loot crate
     */
    public abstract void addLootCrate(LootCrate lootCrate);

    /**
     * Gets a loot crate from the plugin
     *
     * @param name the name of the crate
     * @return the loot crate
     */
    public abstract Optional<LootCrate> getLootCrate(String name);

    /**
     * Gets a loot crate from the plugin
     *
     * @param rarity the rarity
     * @return the loot crate
     */
    public abstract Optional<LootCrate> getLootCrate(LootCrateRarity rarity);

    /**
     * Gets all loot crates from the plugin
     *
     * @return the loot crates
     */
    public abstract Set<LootCrate> getLootCrates();

    /**
     * Shutdown hook. LootAPIImpl passes it on to every crate, then to the entity manager, then to
     * the location manager.
     */
    public abstract void onDisable();

    /**
     * Gets the current instance of the plugin
     *
     * @return LootAPI instance
     */
    public static LootAPI getInstance() {
        // Returns null until setInstance has been called; nothing here creates an instance on
        // demand.
        return LootAPI.instance;
    }

    /**
     * Replaces any earlier instance without a check. LootAPIImpl calls this from its constructor,
     * before its managers have been assigned.
     */
    public static void setInstance(LootAPI instance) {
        LootAPI.instance = instance;
    }

}
