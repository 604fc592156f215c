// Stand-in for the Bukkit server API: the extra data of an item stack.
package org.bukkit.inventory.meta;

import java.io.Serializable;

public class ItemMeta implements Serializable {
}
