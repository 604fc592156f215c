// Stand-in for the Bukkit server API: a few potion effect types, found by name.
package org.bukkit.potion;

public enum PotionEffectType {
    SPEED, REGENERATION, LUCK;

    /** The type of that name, or null when there is none. */
    public static PotionEffectType getByName(String name) {
        for (PotionEffectType type : values()) {
            if (type.name().equalsIgnoreCase(name)) return type;
        }
        return null;
    }
}
