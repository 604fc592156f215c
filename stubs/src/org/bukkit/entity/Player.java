// Stand-in for the Bukkit server API: an online player. It records and prints each message it gets
// and each inventory it opens, and keeps its potion effects.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.potion.PotionEffect;

public class Player implements CommandSender {

    private final String name;
    private final List<String> messages = new ArrayList<>();
    private final List<PotionEffect> potionEffects = new ArrayList<>();
    private InventoryView openInventory;

    public Player(String name) {
        this.name = name;
    }

    @Override
    public String getName() {
        return this.name;
    }

    @Override
    public void sendMessage(String message) {
        this.messages.add(message);
        System.out.println("[to " + this.name + "] " + message);
    }

    public List<String> getMessages() {
        return this.messages;
    }

    public InventoryView openInventory(Inventory inventory) {
        // Bukkit fires InventoryCloseEvent and InventoryOpenEvent here, but this stub fires
        // neither.
        this.openInventory = new InventoryView(inventory);
        System.out.println("[" + this.name + " opened '" + inventory.getTitle() + "'] " + inventory);
        return this.openInventory;
    }

    public InventoryView getOpenInventory() {
        return this.openInventory;
    }

    public boolean addPotionEffect(PotionEffect effect) {
        return this.potionEffects.add(effect);
    }
}
