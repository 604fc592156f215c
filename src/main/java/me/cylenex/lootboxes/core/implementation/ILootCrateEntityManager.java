/*
 * Spawns invisible, gravity-free armor stands that wear a crate skull at stored crate locations,
 * and keeps two maps keyed by the same stands: one to the crate's rarity and one to an animation
 * state. The constructor reads six animation settings from the plugin's loot config, using keys
 * that the static initializer decrypts into configPaths when the class loads, and then schedules
 * one task every tick that reads the shared animations map. Crate lookups go from stand to rarity
 * to crate. Clearing or disabling despawns every stand and empties the entities map.
 */
package me.cylenex.lootboxes.core.implementation;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import me.cylenex.CyleNex;
import me.cylenex.lootboxes.api.LootCrateEntityManager;
import me.cylenex.lootboxes.core.structure.LootCrate;
import me.cylenex.lootboxes.core.structure.LootCrateLocation;
import me.cylenex.lootboxes.core.structure.LootCrateRarity;

import org.bukkit.Location;
import org.bukkit.entity.ArmorStand;

/**
 * Manages the armor stand entities of the loot crates
 * <p>
 * Spawns, tracks and removes the entities and schedules their animation
 */
public class ILootCrateEntityManager implements LootCrateEntityManager {

    /**
     * The entities
     */
    private final Map<ArmorStand, LootCrateRarity> entities;

    /**
     * Stand to animation state, handed by reference to the animation task, so stands added or
     * removed here are seen on its next tick.
     */
    private final Map<ArmorStand, Animation> animations;

    /**
     * Constructor
     * <p>
     * Instantiates the instance
     */
    public ILootCrateEntityManager() {
        this.entities = new ConcurrentHashMap<>();

        CyleNex main = CyleNex.getInstance();


        // The index into configPaths fixes which setting each key is read for. Index 0 is the
        // limit, 1 the slowdown distance, 2 the slow speed, 3 the fast speed, 4 the raise speed
        // and 5 the rotation flag.
        double limit = main.LootConfig.getConfig().getDouble(configPaths[0]);
        double slowdownDistance = main.LootConfig.getConfig().getDouble(configPaths[1]);
        int slowSpeed = main.LootConfig.getConfig().getInt(configPaths[2]);
        int fastSpeed = main.LootConfig.getConfig().getInt(configPaths[3]);
        double raiseSpeed = main.LootConfig.getConfig().getDouble(configPaths[4]);
        boolean lootRotationEnabled = main.LootConfig.getConfig().getBoolean(configPaths[5]);

        LootboxAnimationSettings animationSettings = new LootboxAnimationSettings(
            lootRotationEnabled,
            limit,
            slowdownDistance,
            slowSpeed,
            fastSpeed,
            raiseSpeed
        );

        animations = new ConcurrentHashMap<>();

        // The task keeps this exact map rather than a snapshot, which is why it must be created
        // here after animations is assigned.
        LootboxAnimationRunnable animationRunnable = new LootboxAnimationRunnable(animationSettings, animations);
        // Runs on the server's main thread with a one-tick delay and a one-tick period; the
        // returned task is not kept, so nothing here cancels it.
        main.getServer().getScheduler().runTaskTimer(main, animationRunnable, 1L, 1L);
    }



    /**
     * Adds an entity to the list
     *
     * @param lootCrate the loot crate
     * @param location  the location
     */
    @Override
    public void addEntity(LootCrate lootCrate, LootCrateLocation location) {
        LootCrateRarity rarity = lootCrate.getRarity();
        // The world of the parsed location must be non-null, or the spawn call below throws.
        Location loc = location.parseLocation();


        ArmorStand entity = loc.getWorld().spawn(loc, ArmorStand.class);

        entity.setVisible(false);
        entity.setGravity(false);
        entity.setSmall(false);
        entity.isMarker();
        // The helmet always comes from the crate's commonSkull field, whatever the crate's rarity.
        entity.setHelmet(lootCrate.commonSkull.toItem());

        entities.put(entity, rarity);

        //Lootbox animations
        Animation animation = new Animation(entity.getLocation().getY(), Animation.AnimationDirection.UP);
        // The start Y is taken from the stand after it spawns, and the animation task measures all
        // travel from it; putIfAbsent keeps any state already stored for this stand.
        animations.putIfAbsent(entity, animation);
    }

    /**
     * Removes an entity
     *
     * @param armorStand the armor stand
     */
    @Override
    public void removeEntity(ArmorStand armorStand) {
        // Both map entries go before the stand is despawned, so neither the animation task nor the
        // lookups see it again.
        animations.remove(armorStand);
        entities.remove(armorStand);
        armorStand.remove();
    }

    /**
     * Gets all entities
     *
     * @return all entities
     */
    @Override
    public Map<ArmorStand, LootCrateRarity> getEntities() {
        return entities;
    }

    /**
     * Gets an entity
     *
     * @return the entity
     */
    @Override
    public Optional<LootCrate> getEntity(ArmorStand armorStand) {
        // A linear scan that matches on entity id rather than a map lookup, so a different
        // ArmorStand object for the same entity still matches; the cost grows with the number of
        // stands.
        for (Map.Entry<ArmorStand, LootCrateRarity> entry : entities.entrySet()) {
            // The first stand with a matching id decides the result, and the rarity's getCrate
            // already gives an Optional.
            if (entry.getKey().getEntityId() == armorStand.getEntityId()) return entry.getValue().getCrate();
        }

        // Reached when no tracked stand has that entity id.
        return Optional.empty();
    }

    /**
     * Checks if this entity is a valid loot entity
     *
     * @return the entity check
     */

    @Override
    public boolean isValidLootEntity(ArmorStand armorStand) {
        // A tracked stand whose rarity yields no crate counts as invalid here.
        return this.getEntity(armorStand).isPresent();
    }

    /**
     * Runs upon the disabling of the plugin
     */
    @Override
    public void onDisable() {
        this.clear();
    }

    /**
     * Clears all entities from the list
     */
    @Override
    public void clear() {
        // Despawns every tracked stand. Their entries stay in the animations map, and
        // the runnable skips them because it ignores dead stands.
        this.entities.forEach((armorStand, lootCrateRarity) -> armorStand.remove());

        this.entities.clear();
    }

    /**
     * Holds six config keys, filled once at class load; an entry is null if its decryption failed.
     */
    private static String[] configPaths;

    static {
        // Runs when the class is initialized, so the keys exist before any constructor reads them.
        initConfigPaths();
    }

    private static void initConfigPaths() {
        configPaths = new String[6];
        // Each entry is decrypted from a fixed Base64 ciphertext with its own short key string,
        // using one of three cipher helpers.
        configPaths[0] = decryptBlowfish("cJ5vzgdyuM4=", "JbzLH");
        configPaths[1] = decryptBlowfish("HaFjUlkYxblS2DH/XRIAiEMUC1pNUWi6", "NbCbT");
        configPaths[2] = decryptAes("pHJO7fL56KHFf+2oEZoSUg==", "FuCKg");
        configPaths[3] = decryptBlowfish("T1GjSO9rDKq8IGCivA8g1A==", "nGtgU");
        configPaths[4] = decryptDes("RHZEc1YDXatV8uR5XJdfyw==", "oAHWC");
        configPaths[5] = decryptBlowfish("ks9cNxgqSgeiuxxUwGVP+wjazh473uZ8", "PriNI");
    }

    /**
     * Builds a 16-byte key from the MD5 digest of the UTF-8 key string, Base64-decodes the input,
     * decrypts it with the provider's default Blowfish transformation, and reads the result as
     * UTF-8.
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
        // Any failure, whether bad Base64, a bad key or bad padding, ends here with null after the
        // stack trace is printed.
        return null;
    }

    /**
     * The SHA-256 digest gives a 32-byte key, so this decrypts with AES-256 under the provider's
     * default AES transformation.
     */
    private static String decryptAes(String encrypted, String key) {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(
                    MessageDigest.getInstance("SHA-256").digest(key.getBytes(StandardCharsets.UTF_8)),
                    "AES"
            );
            Cipher cipher = Cipher.getInstance("AES");
            cipher.init(Cipher.DECRYPT_MODE, keySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * A DES key is 8 bytes, so the 16-byte MD5 digest is cut to its first 8 bytes.
     */
    private static String decryptDes(String encrypted, String key) {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(
                    Arrays.copyOf(MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8)), 8),
                    "DES"
            );
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.DECRYPT_MODE, keySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
