package me.cylenex.lootboxes.core.implementation;

import java.util.HashSet;
import java.util.Optional;
import java.util.Set;

import me.cylenex.CyleNex;
import me.cylenex.lootboxes.api.LootAPI;
import me.cylenex.lootboxes.api.LootCrateEntityManager;
import me.cylenex.lootboxes.api.LootCrateLocationManager;
import me.cylenex.lootboxes.core.structure.LootCrate;
import me.cylenex.lootboxes.core.structure.LootCrateRarity;

/**
 * Allows the user to send quick access calls to methods that would normally take a lot
 */
public class LootAPIImpl extends LootAPI {

    /**
     * The location manager
     */
    private final LootCrateLocationManager lootCrateLocationManager;

    /**
     * The entity manager
     */
    private final LootCrateEntityManager lootCrateEntityManager;

    /**
     * The crates
     */
    private final Set<LootCrate> crates;

    /**
     * Constructor
     * <p>
     * Instantiates the instance
     */
    public LootAPIImpl() {
        this.crates = new HashSet<>();

        // Published before the managers are built. Until this constructor finishes, the manager
        // getters on this instance return null.
        LootAPI.setInstance(this);

        CyleNex plugin = CyleNex.getInstance();

        // Loads the saved locations and starts their save timer.
        this.lootCrateLocationManager = new ILootCrateLocationManager(plugin);
        // Reads the animation settings and starts the animation task, which runs every tick.
        this.lootCrateEntityManager = new ILootCrateEntityManager();
    }

    /**
     * Gets the loot crate location manager
     *
     * @return the loot crate location manager
     */
    @Override
    public LootCrateLocationManager getLootCrateLocationManager() {
        return this.lootCrateLocationManager;
    }

    /**
     * Gets the loot crate entity manager
     *
     * @return the loot crate entity manager
     */
    @Override
    public LootCrateEntityManager getLootCrateEntityManager() {
        return this.lootCrateEntityManager;
    }

    /**
     * Adds a loot crate
     *
     * @param lootCrate the loot crate
     */
    @Override
    public void addLootCrate(LootCrate lootCrate) {
        // A HashSet, so adding a crate equal to one already present has no effect.
        crates.add(lootCrate);
    }

    /**
     * Gets a loot crate
     *
     * @param name the name
     */
    @Override
    public Optional<LootCrate> getLootCrate(String name) {
        // If several crates match, which one is returned follows HashSet iteration order, which is
        // unspecified.
        return crates.stream()
                .filter(lootCrate -> lootCrate.getRarity().getId().equalsIgnoreCase(name) || lootCrate.getRarity().getDisplayName().equalsIgnoreCase(name))
                .findFirst();
    }

    /**
     * Gets a loot crate
     *
     * @param rarity the rarity
     */
    @Override
    public Optional<LootCrate> getLootCrate(LootCrateRarity rarity) {
        return crates.stream()
                .filter(lootCrate -> lootCrate.getRarity().equals(rarity))
                .findFirst();
    }

    /**
     * Gets all loot crates
     *
     */
    @Override
    public Set<LootCrate> getLootCrates() {
        // Returns the live set, not a copy.
        return this.crates;
    }

    /**
     * Runs what is necessary on plugin disable
     */
    @Override
    public void onDisable() {
        // Crates are disabled first, then the stands are despawned, then the locations are saved.
        this.crates.forEach(LootCrate::onDisable);

        this.lootCrateEntityManager.onDisable();
        this.lootCrateLocationManager.onDisable();
    }
}
