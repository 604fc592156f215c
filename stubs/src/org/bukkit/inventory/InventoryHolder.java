// Stand-in for the Bukkit server API: what owns an inventory.
package org.bukkit.inventory;

/**
 * Lacks Bukkit's getInventory method.
 */
public interface InventoryHolder {
}
