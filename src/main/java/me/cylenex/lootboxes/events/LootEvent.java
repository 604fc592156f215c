/*
 * Base class of the loot crate events, giving Bukkit the handler list it needs to dispatch them.
 */
package me.cylenex.lootboxes.events;

import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

/**
 * The base of the loot crate events
 */
public abstract class LootEvent extends Event {

    /**
     * Static in the base, so every subclass without its own list shares this one.
     */
    private static final HandlerList HANDLERS = new HandlerList();

    @Override
    public HandlerList getHandlers() {
        return HANDLERS;
    }

    public static HandlerList getHandlerList() {
        return HANDLERS;
    }
}
