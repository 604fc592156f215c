// Stand-in for the Bukkit server API: a stack of items, equal to another of the same type, amount
// and meta.
package org.bukkit.inventory;

import java.io.Serializable;
import java.util.Objects;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.SkullMeta;

public class ItemStack implements Serializable {

    private final Material type;
    private final int amount;
    private ItemMeta meta;

    public ItemStack(Material type) {
        this(type, 1);
    }

    public ItemStack(Material type, int amount) {
        this.type = type;
        this.amount = amount;
    }

    public Material getType() {
        return this.type;
    }

    public int getAmount() {
        return this.amount;
    }

    public ItemMeta getItemMeta() {
        // Returns the stored meta itself, so edits show without setItemMeta, whereas Bukkit hands
        // out a copy.
        if (this.meta != null) return this.meta;
        return this.type == Material.PLAYER_HEAD ? new SkullMeta() : new ItemMeta();
    }

    public boolean setItemMeta(ItemMeta meta) {
        this.meta = meta;
        return true;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof ItemStack)) return false;
        ItemStack other = (ItemStack) o;
        return this.type == other.type && this.amount == other.amount && Objects.equals(this.meta, other.meta);
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.type, this.amount, this.meta);
    }

    @Override
    public String toString() {
        return this.type + " x" + this.amount;
    }
}
