/*
 * Opens a 54-slot chest menu titled with the crate's rarity name and filled with one page of the
 * crate's items.
 */
package me.cylenex.lootboxes.menus;

import java.util.List;

import me.cylenex.lootboxes.core.structure.LootCrate;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

/**
 * A menu that shows one page of a crate's items
 */
public class LobbyCrateDisplayLoot {

    private static final int SIZE = 54;

    private final LootCrate lootCrate;
    private final int page;

    public LobbyCrateDisplayLoot(LootCrate lootCrate, int page) {
        this.lootCrate = lootCrate;
        this.page = page;
    }

    /**
     * Opens the menu for the player
     *
     * @param player the player
     */
    public void open(Player player) {
        Inventory inventory = Bukkit.createInventory(null, SIZE, this.lootCrate.getRarity().getDisplayName());

        List<ItemStack> items = this.lootCrate.getUnSerializedItems();
        // Pages start at 1. Page 1 shows items 0 to 53 in slots 0 to 53, page 2 shows items 54 to
        // 107 in the same slots, and a page past the end opens empty.
        int first = (this.page - 1) * SIZE;
        for (int i = first; i < Math.min(items.size(), first + SIZE); i++) {
            inventory.setItem(i - first, items.get(i));
        }

        player.openInventory(inventory);
    }
}
