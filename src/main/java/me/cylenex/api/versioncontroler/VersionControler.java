/*
 * Places an armor stand at a new position and facing in one teleport, keeping it in the world it
 * is already in.
 */
package me.cylenex.api.versioncontroler;

import org.bukkit.Location;
import org.bukkit.entity.ArmorStand;

/**
 * Moves entities through the server API
 */
public class VersionControler {

    /**
     * Moves the armor stand to the position and facing given, in its own world
     *
     * @param armorStand the armor stand
     * @param x          the x coordinate
     * @param y          the y coordinate
     * @param z          the z coordinate
     * @param yaw        the yaw
     * @param pitch      the pitch
     */
    public void rotation(ArmorStand armorStand, double x, double y, double z, float yaw, float pitch) {
        armorStand.teleport(new Location(armorStand.getWorld(), x, y, z, yaw, pitch));
    }
}
