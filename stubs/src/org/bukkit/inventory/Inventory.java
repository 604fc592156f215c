// Stand-in for the Bukkit server API: a titled inventory of slots.
package org.bukkit.inventory;

import java.util.ArrayList;
import java.util.List;

public class Inventory {

    private final ItemStack[] contents;
    private final String title;

    public Inventory(int size, String title) {
        this.contents = new ItemStack[size];
        this.title = title;
    }

    /**
     * Bukkit's Inventory has no getTitle; there the title is read from the view.
     */
    public String getTitle() {
        return this.title;
    }

    public ItemStack getItem(int slot) {
        return this.contents[slot];
    }

    public void setItem(int slot, ItemStack item) {
        this.contents[slot] = item;
    }

    /** The items in their slots, empty slots left out. */
    @Override
    public String toString() {
        List<String> items = new ArrayList<>();
        for (int slot = 0; slot < this.contents.length; slot++) {
            if (this.contents[slot] != null) items.add(slot + ": " + this.contents[slot]);
        }
        return items.toString();
    }
}
