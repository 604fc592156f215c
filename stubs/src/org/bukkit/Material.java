// Stand-in for the Bukkit server API: a few item types.
package org.bukkit;

/**
 * Only four of Bukkit's many item types.
 */
public enum Material {
    DIAMOND, GOLD_INGOT, EMERALD, PLAYER_HEAD
}
