/*
 * Declares how loot crate armor stands are spawned at a stored crate location, tracked against a
 * rarity, looked up back to their crate, checked, and removed, singly or all at once.
 */
package me.cylenex.lootboxes.api;

import java.util.Map;
import java.util.Optional;

import me.cylenex.lootboxes.core.structure.LootCrate;
import me.cylenex.lootboxes.core.structure.LootCrateLocation;
import me.cylenex.lootboxes.core.structure.LootCrateRarity;

import org.bukkit.entity.ArmorStand;

public interface LootCrateEntityManager {
    void addEntity(LootCrate lootCrate, LootCrateLocation location);

    void removeEntity(ArmorStand armorStand);

    Map<ArmorStand, LootCrateRarity> getEntities();

    Optional<LootCrate> getEntity(ArmorStand armorStand);

    boolean isValidLootEntity(ArmorStand armorStand);

    void onDisable();

    void clear();
}
