// Stand-in for the Bukkit server API: an entity placed in a world, with a fresh id.
package org.bukkit.entity;

import java.util.concurrent.atomic.AtomicInteger;

import org.bukkit.Location;
import org.bukkit.World;

public abstract class Entity {

    private static final AtomicInteger NEXT_ID = new AtomicInteger();

    private final int entityId = NEXT_ID.incrementAndGet();
    private Location location;
    private boolean dead;

    protected Entity(Location location) {
        this.location = location;
    }

    public int getEntityId() {
        return this.entityId;
    }

    /** A copy: changing it does not move the entity. */
    public Location getLocation() {
        return this.location.clone();
    }

    public World getWorld() {
        return this.location.getWorld();
    }

    public boolean teleport(Location location) {
        // Always succeeds and never moves the entity into another world's entity list, unlike
        // Bukkit.
        this.location = location.clone();
        return true;
    }

    public void remove() {
        this.dead = true;
        getWorld().getEntities().remove(this);
    }

    public boolean isDead() {
        return this.dead;
    }
}
