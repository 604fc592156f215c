package me.cylenex.lootboxes.core.implementation;

/**
 * An empty package-private class with no fields or methods.
 */
class ILootCrateLocationManager$1 {
}
