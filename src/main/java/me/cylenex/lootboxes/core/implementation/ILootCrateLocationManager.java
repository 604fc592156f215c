package me.cylenex.lootboxes.core.implementation;

import games.negative.framework.util.cache.ObjectCache;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Objects;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import me.cylenex.CyleNex;
import me.cylenex.lootboxes.api.LootCrateLocationManager;
import me.cylenex.lootboxes.core.structure.LootCrateLocation;

import org.bukkit.Location;
import org.bukkit.scheduler.BukkitRunnable;

/**
 * Represents the loot crate locations
 * <p>
 * Allows the user to access their loot crate locations
 */
public class ILootCrateLocationManager extends ObjectCache<LootCrateLocation> implements LootCrateLocationManager {

    /**
     * The locations
     */
    private ArrayList<LootCrateLocation> locations;

    /**
     * Constructs a new location manager
     * <p>
     * Loads the stored locations and starts the save timer
     */
    public ILootCrateLocationManager(CyleNex plugin) {
        // The cache file is the plugin data folder path followed by the suffix in fileNames[0]. It
        // stores an array of LootCrateLocation.
        super(plugin.getDataFolder().getPath() + fileNames[0], LootCrateLocation[].class);

        try {
            // On an IOException the trace is printed and locations starts empty.
            this.locations = this.load();
        } catch (IOException e) {
            e.printStackTrace();
            this.locations = new ArrayList<>();
        }

        // Asynchronous timer that first runs immediately, then every 20 * 60 = 1200 ticks, which
        // is 60 seconds at 20 ticks per second.
        new Timer().runTaskTimerAsynchronously(plugin, 0, 20 * 60);
    }

    /**
     * Adds a location
     *
     * @param location the location
     */
    @Override
    public synchronized void addLocation(Location location) {
        // Skips duplicates: an entry with the same world name (ignoring case) and exactly equal x,
        // y and z already counts as present.
        LootCrateLocation possibleLocation = this.locations.stream()
                .filter(l -> {
                    Location parseLocation = l.parseLocation();

                    // Both worlds must be non-null; otherwise requireNonNull throws a
                    // NullPointerException.
                    return Objects.requireNonNull(location.getWorld()).getName().equalsIgnoreCase(Objects.requireNonNull(parseLocation.getWorld()).getName()) &&
                            location.getX() == parseLocation.getX() &&
                            location.getY() == parseLocation.getY() &&
                            location.getZ() == parseLocation.getZ();
                })
                .findFirst().orElse(null);
        if (possibleLocation != null) return;

        LootCrateLocation loc = new LootCrateLocation(
                location.getWorld().getName(),
                location.getX(),
                location.getY(),
                location.getZ()
        );

        // Held only in memory until the next timer run or onDisable writes it out.
        this.locations.add(loc);
    }

    /**
     * Removes a location
     *
     * @param location the location
     */
    @Override
    public synchronized void removeLocation(LootCrateLocation location) {
        // Uses List.remove, which drops the first element equal to the argument under
        // LootCrateLocation's equals.
        this.locations.remove(location);
    }

    /**
     * Gets all the locations
     *
     * @return the locations
     */
    @Override
    public synchronized ArrayList<LootCrateLocation> getLocations() {
        // Returns the live list, not a copy. The timer reassigns the field every minute, so a
        // reference held by a caller stops reflecting later changes.
        return this.locations;
    }

    /**
     * Runs upon the plugin disabling
     */
    @Override
    public synchronized void onDisable() {
        try {
            this.save(locations);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Timer
     * <p>
     * Saves and reloads the crate locations every 60 seconds
     */
    private class Timer extends BukkitRunnable {

        /**
         * What is ran upon the timer
         */
        @Override
        public void run() {
            // Saves before reloading, so locations added since the last run are written to the
            // file instead of being replaced by the file's older contents. Holds the manager's
            // lock, so no location is added or removed between the save and the reload.
            synchronized (ILootCrateLocationManager.this) {
                try {
                    save(locations);
                    locations = load();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private static String[] fileNames;

    static {
        initFileNames();
    }

    private static void initFileNames() {
        fileNames = new String[1];
        // The single entry is the file name suffix that the constructor appends to the data folder
        // path.
        fileNames[0] = decryptBlowfish("unBGHRlmR+6O5jsmXblewNC/W3AMyRAO", "dEBjP");
    }

    /**
     * Same scheme as the entity manager's helper: MD5 key, Base64 input, and null on failure.
     */
    private static String decryptBlowfish(String encrypted, String key) {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(
                    MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8)),
                    "Blowfish"
            );
            Cipher cipher = Cipher.getInstance("Blowfish");
            cipher.init(Cipher.DECRYPT_MODE, keySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
