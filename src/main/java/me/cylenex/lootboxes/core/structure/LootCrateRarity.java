/*
 * Lists the four crate rarities, each with a lowercase id and a display name. The id names the
 * crate's file: common gives LootCrates/common.yml in the tests. A rarity can find its registered
 * crate through the API.
 */
package me.cylenex.lootboxes.core.structure;

import java.util.Optional;

import me.cylenex.lootboxes.api.LootAPI;

/**
 * The rarities a loot crate can have
 */
public enum LootCrateRarity {

    COMMON("common", "Common"),
    RARE("rare", "Rare"),
    EPIC("epic", "Epic"),
    LEGENDARY("legendary", "Legendary");

    /**
     * The id, which also names the crate's file
     */
    private final String id;

    /**
     * The display name
     */
    private final String displayName;

    LootCrateRarity(String id, String displayName) {
        this.id = id;
        this.displayName = displayName;
    }

    public String getId() {
        return this.id;
    }

    public String getDisplayName() {
        return this.displayName;
    }

    /**
     * Gets the crate of this rarity
     *
     * @return the loot crate
     */
    public Optional<LootCrate> getCrate() {
        // Empty when no crate of this rarity has been added.
        return LootAPI.getInstance().getLootCrate(this);
    }
}
