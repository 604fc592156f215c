// Stand-in for the Bukkit server API: a player right-clicks an entity.
package org.bukkit.event.player;

import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

/**
 * Not cancellable and has no clicked position or hand, unlike Bukkit's event.
 */
public class PlayerInteractAtEntityEvent extends Event {

    private static final HandlerList HANDLERS = new HandlerList();

    private final Player player;
    private final Entity clickedEntity;

    public PlayerInteractAtEntityEvent(Player player, Entity clickedEntity) {
        this.player = player;
        this.clickedEntity = clickedEntity;
    }

    public Player getPlayer() {
        return this.player;
    }

    public Entity getRightClicked() {
        return this.clickedEntity;
    }

    @Override
    public HandlerList getHandlers() {
        return HANDLERS;
    }
}
