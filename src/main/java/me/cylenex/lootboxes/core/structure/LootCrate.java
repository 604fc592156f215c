/*
 * A base for one loot crate per rarity that loads its settings and item pool from a per-rarity
 * configuration and registers itself as a Bukkit event listener when built. Items live in two
 * parallel lists, as ItemStacks and as Base64 strings, kept in step by addItem and removeItem;
 * onDisable writes the string list back and saves the file. A static table of ten strings, filled
 * once when the class loads, supplies the configuration paths and the effect-entry separator used
 * throughout. Subclasses provide the default values, the lobby display and config-change handling,
 * while the reward action is plugged in through setRewardConsumer.
 */
package me.cylenex.lootboxes.core.structure;

import games.negative.framework.util.data.TriConsumer;
import games.negative.framework.util.serializer.BukkitSerializer;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Random;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import me.cylenex.CyleNex;
import me.cylenex.lootboxes.core.skulls.CommonSkull;
import me.cylenex.lootboxes.core.skulls.LootSkullAbstract;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public abstract class LootCrate implements Listener {

    private final LootCrateRarity rarity;
    private final LootCrateConfiguration configuration;

    /**
     * The two lists hold the same items at the same indices: each ItemStack here matches the
     * Base64 text at that index in serializedItems.
     */
    private final ArrayList<ItemStack> unSerializedItems;
    private final ArrayList<String> serializedItems;

    /**
     * It is null until setRewardConsumer is called, and reward invokes it directly.
     */
    private TriConsumer<Player, LootCrate, Location> rewardConsumer;

    public CommonSkull commonSkull;

    private final LootSkullAbstract lootSkullAbstract;
    private final int occurrence;
    private final boolean unlcuky;
    private final String msg;
    private int chance;
    private final boolean drop_item;

    /**
     * The entries are filled by initStrings; a failed decryption leaves null in that slot.
     */
    private static String[] strings;

    static {
        // This runs once when the class loads, before any constructor, so the table is ready for
        // the configuration reads below.
        initStrings();
    }

    public LootCrate(LootCrateRarity rarity, String texture) {

        this.serializedItems = new ArrayList<>();
        this.unSerializedItems = new ArrayList<>();
        this.rarity = rarity;
        // The holder is captured now, so a later setLootSkullAbstract call does not change this
        // crate.
        this.lootSkullAbstract = LootSkullAbstract.getLootSkullAbstract();
        String rarityId = rarity.getId();
        // Every constructed crate registers itself, so building two crates registers two
        // listeners.
        Bukkit.getPluginManager().registerEvents(this, CyleNex.getInstance());

        // This abstract call runs inside the base constructor, before any subclass field
        // initializers have run.
        HashMap<String, Object> config = configuration();

        if (config == null) {

            // A null from configuration() means the crate supplies no default values.
            this.configuration = new LootCrateConfiguration(rarityId, texture);
        } else {

            // flatten the defaults into alternating key/value entries
            LinkedHashMap<String, Object> linkedConfig = new LinkedHashMap<>(config);
            // For example, defaults with a = 1 and b = true become the array a, 1, b, true, in the
            // map's iteration order.
            LinkedList<Object> arrayConfig = new LinkedList<>();
            linkedConfig.forEach((key, value) -> {
                arrayConfig.add(key);
                arrayConfig.add(value);
            });
            this.configuration = new LootCrateConfiguration(rarityId, texture, arrayConfig.toArray(new Object[0]));
        }
        FileConfiguration fileConfiguration = this.configuration.getConfig();
        // Missing paths give Bukkit's defaults: 0 for getInt, false for getBoolean and null for
        // getString.
        this.occurrence = fileConfiguration.getInt(strings[0]);
        this.unlcuky = fileConfiguration.getBoolean(strings[1]);
        this.chance = fileConfiguration.getInt(strings[2]);
        this.drop_item = fileConfiguration.getBoolean(strings[3]);
        this.msg = fileConfiguration.getString(strings[4]);
        // The texture from the constructor is used only when the configuration has no value at
        // this path.
        String configuredTexture = fileConfiguration.getString(strings[5], texture);
        // The skull is keyed by rarity.name(), not by the rarity id used for the configuration.
        this.commonSkull = new CommonSkull(this.rarity.name(), configuredTexture);

        List<String> items = fileConfiguration.getStringList(strings[6]);
        if (items == null) return;

        items.forEach(line -> {
            this.serializedItems.add(line);
            // Each stored line encodes an array, and only its first element is kept; the line
            // itself is stored unchanged, so saving writes back the same text.
            ItemStack[] array = BukkitSerializer.itemStackArrayFromBase64(line);
            ItemStack itemStack = array[0];
            this.unSerializedItems.add(itemStack);
        });
    }

    public abstract HashMap<String, Object> configuration();




    /**
     * Both lists are appended together, so their indices stay aligned.
     */
    public void addItem(ItemStack itemStack) {

        final String base64 = BukkitSerializer.itemStackArrayToBase64(new ItemStack[]{itemStack});
        this.serializedItems.add(base64);
        this.unSerializedItems.add(itemStack);

    }

    public void addeffect(Player player) {
        // The effect pool comes from the plugin's shared loot configuration, not from this crate's
        // own file.
        final List<String> effects = CyleNex.getInstance().LootConfig.getConfig().getStringList(strings[7]);

        if (effects == null || effects.isEmpty()) {
            return;
        }

        final Random random = new Random();

        // Wybierz losowy efekt z listy
        int randomEffectIndex = random.nextInt(effects.size());
        String randomEffect = effects.get(randomEffectIndex);

        // Podziel efekt na część nazwy i level
        String[] parts = randomEffect.split(strings[8]);

        String effectName = parts[0];
        // Each entry splits into a name, a duration in seconds and an amplifier; an entry with
        // fewer than three parts or non-numeric numbers throws, since nothing here catches the
        // exception.
        int level = Integer.parseInt(parts[1]);
        int amplifier = Integer.parseInt(parts[2]);

        // Pobierz typ efektu na podstawie nazwy
        PotionEffectType potionEffectType = PotionEffectType.getByName(effectName);

        // Sprawdź, czy typ efektu jest poprawny
        if (potionEffectType == null) {
            return;
        }

        // level is in seconds, the effect duration in ticks
        PotionEffect potionEffect = new PotionEffect(potionEffectType, level * 20, amplifier, true, true);
        // For example, an entry whose parts are SPEED, 10 and 1 gives SPEED for 200 ticks at
        // amplifier 1, ambient and with particles.
        player.addPotionEffect(potionEffect);

    }

    public void removeItem(ItemStack itemStack) {

        final String base64 = BukkitSerializer.itemStackArrayToBase64(new ItemStack[]{itemStack});
        // This removes the first equal entry from each list; the string match needs the item to
        // serialize to the same Base64 text it had when added.
        this.serializedItems.remove(base64);
        this.unSerializedItems.remove(itemStack);

    }

    public void onDisable() {

        final FileConfiguration config = this.configuration.getConfig();
        // The whole in-memory list overwrites this path, and then the file is saved.
        config.set(strings[9], this.serializedItems);
        this.configuration.save();

    }

    public void reward(Player winner, Location location) {

        // The consumer receives the winner, this crate and the location, in that order.
        this.getRewardConsumer().accept(winner, this, location);

    }

    public abstract void onConfigurationChange();

    public abstract ArmorStand getLobbyDisplay();
    public abstract void updateLobbyArmorStand();

    public LootCrateRarity getRarity() {
        return rarity;
    }

    public LootCrateConfiguration getConfiguration() {
        return configuration;
    }

    public ArrayList<ItemStack> getUnSerializedItems() {
        return unSerializedItems;
    }

    public ArrayList<String> getSerializedItems() {
        return serializedItems;
    }

    public TriConsumer<Player, LootCrate, Location> getRewardConsumer() {
        return rewardConsumer;
    }

    public void setRewardConsumer(TriConsumer<Player, LootCrate, Location> rewardConsumer) {
        this.rewardConsumer = rewardConsumer;
    }

    public LootSkullAbstract getLootSkullAbstract() {
        return lootSkullAbstract;
    }

    public int getOccurrence() {
        return occurrence;
    }

    public boolean isUnlcuky() {
        return unlcuky;
    }

    public String getMsg() {
        return msg;
    }

    public int getChance() {
        return chance;
    }

    public boolean isDrop_item() {
        return drop_item;
    }

    private static void initStrings() {
        // The ten slots use three decoders: AES, DES, a cipher named at run time, and a Base64 XOR
        // decoding.
        LootCrate.strings = new String[10];
        LootCrate.strings[0] = decryptAes("", "");
        LootCrate.strings[1] = decryptAes("", "");
        LootCrate.strings[2] = decryptDes("", "");
        LootCrate.strings[3] = decryptDes("", "");
        LootCrate.strings[4] = decryptWithBlankAlgorithm("", "");
        LootCrate.strings[5] = decodeXor("", "");
        LootCrate.strings[6] = decodeXor("", "");
        LootCrate.strings[7] = decodeXor("", "");
        LootCrate.strings[8] = decodeXor("", "");
        LootCrate.strings[9] = decodeXor("", "");
    }

    private static String decryptDes(String obj, String key) {
        try {
            // The key is a digest of the key text, cut to its first 8 bytes because DES keys are 8
            // bytes long.
            SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), 8), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.DECRYPT_MODE, keySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(obj.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            // On any failure this prints the stack trace and returns null rather than throwing.
            e.printStackTrace();
            return null;
        }
    }

    private static String decryptWithBlankAlgorithm(String obj, String key) {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(Cipher.DECRYPT_MODE, keySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(obj.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static String decodeXor(String obj, String key) {
        // The text is Base64-decoded first, and then each char is XORed with the key char at the
        // same position modulo the key length; with a 3-char key, the fifth char uses the second
        // key char.
        obj = new String(Base64.getDecoder().decode(obj.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder sb = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int i = 0;
        for (char c : obj.toCharArray()) {
            sb.append((char) (c ^ keyChars[i % keyChars.length]));
            i++;
        }
        return sb.toString();
    }

    private static String decryptAes(String obj, String key) {
        try {
            // Unlike decryptDes, the whole digest is used as the AES key, so its length must be a
            // valid AES key size.
            SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "AES");
            Cipher cipher = Cipher.getInstance("AES");
            cipher.init(Cipher.DECRYPT_MODE, keySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(obj.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
