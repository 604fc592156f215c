// Stand-in for the Bukkit server API: an armor stand entity.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.inventory.ItemStack;

public class ArmorStand extends Entity {

    private boolean visible = true;
    private boolean gravity = true;
    private boolean small;
    private boolean marker;
    private ItemStack helmet;

    public ArmorStand(Location location) {
        super(location);
    }

    public boolean isVisible() {
        return this.visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public boolean hasGravity() {
        return this.gravity;
    }

    public void setGravity(boolean gravity) {
        this.gravity = gravity;
    }

    public void setSmall(boolean small) {
        this.small = small;
    }

    /**
     * Always false, because this stub has no setMarker, which Bukkit has.
     */
    public boolean isMarker() {
        return this.marker;
    }

    public ItemStack getHelmet() {
        return this.helmet;
    }

    public void setHelmet(ItemStack helmet) {
        this.helmet = helmet;
    }
}
