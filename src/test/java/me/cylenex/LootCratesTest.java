/*
 * Tests the loot crate plugin end to end in a server rooted in a temporary folder. It covers crate
 * lookup, crate files and items, saved locations, crate stands, the animation, the preview
 * command, the click event and what survives a restart. Each test starts its own server and
 * plugin, so the API instance and files are fresh. A test that calls start() again on the same
 * folder sees what the previous start wrote.
 */
package me.cylenex;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.ConcurrentHashMap;

import me.cylenex.lootboxes.api.LootAPI;
import me.cylenex.lootboxes.api.LootCrateEntityManager;
import me.cylenex.lootboxes.api.LootCrateLocationManager;
import me.cylenex.lootboxes.core.implementation.Animation;
import me.cylenex.lootboxes.core.implementation.LootboxAnimationRunnable;
import me.cylenex.lootboxes.core.implementation.LootboxAnimationSettings;
import me.cylenex.lootboxes.core.structure.LootCrate;
import me.cylenex.lootboxes.core.structure.LootCrateLocation;
import me.cylenex.lootboxes.core.structure.LootCrateRarity;
import me.cylenex.lootboxes.events.LootCrateClickEvent;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerInteractAtEntityEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.SkullMeta;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class LootCratesTest {

    /**
     * Each test crate's skin URL is this text followed by its rarity id, which the stand test
     * checks on the helmet.
     */
    private static final String TEXTURE = "http://textures.test/skin/";
    /**
     * Items are compared with equals, so a new stack of the same material and amount counts as the
     * same item.
     */
    private static final ItemStack DIAMONDS = new ItemStack(Material.DIAMOND, 2);
    private static final ItemStack GOLD = new ItemStack(Material.GOLD_INGOT, 5);

    /**
     * A fresh folder per test, kept across a second start() within one test.
     */
    @TempDir
    File folder;

    private Server server;
    private World world;
    private LootAPI api;

    /** A crate as a plug-in using the API defines it. */
    static class TestCrate extends LootCrate {

        TestCrate(LootCrateRarity rarity) {
            super(rarity, TEXTURE + rarity.getId());
        }

        @Override
        public HashMap<String, Object> configuration() {
            HashMap<String, Object> defaults = new HashMap<>();
            // Written to the crate file only when the key is missing, so a value saved earlier
            // survives a new crate object.
            defaults.put("chance-percent", 25);
            return defaults;
        }

        @Override
        public void onConfigurationChange() {
        }

        @Override
        public ArmorStand getLobbyDisplay() {
            return null;
        }

        @Override
        public void updateLobbyArmorStand() {
        }
    }

    /**
     * Also called mid-test to restart: a new server on the same folder, a newly loaded plugin and
     * the API instance it made.
     */
    @BeforeEach
    void start() throws Exception {
        this.server = new Server(this.folder);
        this.world = this.server.createWorld("world");
        this.server.loadPlugin();
        this.api = LootAPI.getInstance();
    }

    private LootCrate addCrate(LootCrateRarity rarity) {
        LootCrate crate = new TestCrate(rarity);
        this.api.addLootCrate(crate);
        return crate;
    }

    /**
     * addEntity returns nothing, so the new stand is found by its location. Tests give their
     * stands different locations so this picks the right one.
     */
    private ArmorStand addStand(LootCrate crate, LootCrateLocation location) {
        LootCrateEntityManager entities = this.api.getLootCrateEntityManager();
        entities.addEntity(crate, location);
        return entities.getEntities().keySet().stream()
                .filter(stand -> stand.getLocation().equals(location.parseLocation()))
                .findFirst().get();
    }

    @Test
    void stopWritesItemsAndLocationsAndDespawnsStandsForTheNextStart() throws Exception {
        assertTrue(this.api.getLootCrateLocationManager() != null && this.api.getLootCrateEntityManager() != null);
        LootCrate crate = addCrate(LootCrateRarity.RARE);
        crate.addItem(GOLD);
        this.api.getLootCrateLocationManager().addLocation(new Location(this.world, 4, 70, -3));
        ArmorStand stand = addStand(crate, new LootCrateLocation("world", 4, 70, -3));

        // The stand object stays in hand after shutdown, so isDead shows it was removed from the
        // world.
        this.server.shutdown();
        assertTrue(stand.isDead());
        assertTrue(this.world.getEntities().isEmpty());

        start();
        // A new crate object, never added to the API, gets the items that the shutdown wrote.
        assertEquals(List.of(GOLD), new TestCrate(LootCrateRarity.RARE).getUnSerializedItems());
        assertEquals(List.of(new LootCrateLocation("world", 4, 70, -3)), this.api.getLootCrateLocationManager().getLocations());
    }

    @Test
    void registryFindsCratesByIdDisplayNameAndRarity() {
        LootCrate common = addCrate(LootCrateRarity.COMMON);
        LootCrate epic = addCrate(LootCrateRarity.EPIC);

        assertSame(common, this.api.getLootCrate("common").get());
        // Name lookup ignores case: "EPIC" and the lowercased display name both find the epic
        // crate.
        assertSame(epic, this.api.getLootCrate("EPIC").get());
        assertSame(epic, this.api.getLootCrate(LootCrateRarity.EPIC.getDisplayName().toLowerCase()).get());
        assertSame(common, this.api.getLootCrate(LootCrateRarity.COMMON).get());
        assertSame(epic, LootCrateRarity.EPIC.getCrate().get());
        assertEquals(2, this.api.getLootCrates().size());
        // An unknown name and a rarity with no crate give an empty Optional rather than null.
        assertEquals(Optional.empty(), this.api.getLootCrate("mythic"));
        assertEquals(Optional.empty(), LootCrateRarity.RARE.getCrate());
    }

    @Test
    void crateFileKeepsItsValuesAndItemsAreAddedAndRemoved() {
        LootCrate crate = addCrate(LootCrateRarity.COMMON);
        // The crate file lives under LootCrates and is named by the rarity id.
        assertTrue(new File(this.folder, "LootCrates/common.yml").isFile());
        assertEquals(25, crate.getConfiguration().getConfig().getInt("chance-percent"));
        crate.getConfiguration().getConfig().set("chance-percent", 40);
        crate.getConfiguration().save();
        // The fresh crate reads 40, not its default 25, because existing values are kept.
        assertEquals(40, new TestCrate(LootCrateRarity.COMMON).getConfiguration().getConfig().getInt("chance-percent"));

        crate.addItem(DIAMONDS);
        crate.addItem(GOLD);
        // Removing takes an equal stack, not the same object, and leaves only the gold; the
        // serialized list shrinks with it.
        crate.removeItem(new ItemStack(Material.DIAMOND, 2));
        assertEquals(List.of(GOLD), crate.getUnSerializedItems());
        assertEquals(1, crate.getSerializedItems().size());
    }

    @Test
    void rewardHandsTheConsumerPlayerCrateAndLocation() {
        LootCrate crate = addCrate(LootCrateRarity.LEGENDARY);
        List<Object> received = new ArrayList<>();
        crate.setRewardConsumer((player, lootCrate, location) -> received.addAll(List.of(player, lootCrate, location)));
        Player alex = this.server.getPlayer("alex");
        Location location = new Location(this.world, 1, 2, 3);

        // reward passes its arguments to the consumer in the order player, crate, location.
        crate.reward(alex, location);

        assertEquals(List.of(alex, crate, location), received);
    }

    @Test
    void locationsSkipDuplicatesAndRemoveEqualEntries() {
        LootCrateLocationManager locations = this.api.getLootCrateLocationManager();
        locations.addLocation(new Location(this.world, 10, 64, 10));
        // Same world and coordinates as the line above, so it is skipped.
        locations.addLocation(new Location(this.world, 10, 64, 10));
        assertEquals(1, locations.getLocations().size());

        // One block higher is a different location.
        locations.addLocation(new Location(this.world, 10, 65, 10));
        assertEquals(2, locations.getLocations().size());

        // A new but equal LootCrateLocation is enough to remove the stored one.
        locations.removeLocation(new LootCrateLocation("world", 10, 64, 10));
        assertEquals(List.of(new LootCrateLocation("world", 10, 65, 10)), locations.getLocations());
    }

    @Test
    void standsShowTheCrateUntilRemoved() {
        LootCrate crate = addCrate(LootCrateRarity.EPIC);
        LootCrateEntityManager entities = this.api.getLootCrateEntityManager();
        ArmorStand stand = addStand(crate, new LootCrateLocation("world", 0.5, 80, 0.5));

        // A crate stand is an invisible, gravity-free armor stand wearing the crate's head, and
        // the manager maps it to the crate's rarity.
        assertEquals(List.of(stand), this.world.getEntities());
        assertEquals(new Location(this.world, 0.5, 80, 0.5), stand.getLocation());
        assertFalse(stand.isVisible());
        assertFalse(stand.hasGravity());
        assertEquals(Material.PLAYER_HEAD, stand.getHelmet().getType());
        SkullMeta skull = (SkullMeta) stand.getHelmet().getItemMeta();
        assertEquals(TEXTURE + "epic", skull.getOwnerProfile().getTextures().getSkin().toString());
        assertEquals(Map.of(stand, LootCrateRarity.EPIC), entities.getEntities());
        assertSame(crate, entities.getEntity(stand).get());
        assertTrue(entities.isValidLootEntity(stand));

        // Removing despawns the stand and forgets it; clear() below does both for every stand.
        entities.removeEntity(stand);
        assertTrue(this.world.getEntities().isEmpty());
        assertFalse(entities.isValidLootEntity(stand));

        addStand(crate, new LootCrateLocation("world", 1, 80, 1));
        addStand(crate, new LootCrateLocation("world", 2, 80, 2));
        entities.clear();
        assertTrue(this.world.getEntities().isEmpty());
        assertTrue(entities.getEntities().isEmpty());
    }

    @Test
    void animationRisesTurnsAtTheLimitAndSlowsNearTheEdgesOnlyWithRotation() {
        // Spawned directly and never given to the entity manager; the runnable moves whatever
        // stands are in the map it is handed.
        ArmorStand stand = this.world.spawn(new Location(this.world, 0, 64, 0), ArmorStand.class);
        Map<ArmorStand, Animation> animations = new ConcurrentHashMap<>();
        animations.put(stand, new Animation(64, Animation.AnimationDirection.UP));
        // limit 1, slowdown distance 0.5, slow speed 1, fast speed 10, raise speed 0.25
        new LootboxAnimationRunnable(new LootboxAnimationSettings(false, 1, 0.5, 1, 10, 0.25), animations).run();
        // With rotation disabled, one run leaves the stand where it was, and the shared Animation
        // stays UP for the runs below.
        assertEquals(new Location(this.world, 0, 64, 0), stand.getLocation());

        LootboxAnimationRunnable runnable = new LootboxAnimationRunnable(new LootboxAnimationSettings(true, 1, 0.5, 1, 10, 0.25), animations);
        double[] heights = new double[13];
        double[] yaws = new double[13];
        // With raise 0.25 the stand goes up from 64 to 65 in four runs, down to 63 in eight, then
        // back up. The yaw rises by 10 a run, but by only 1 on the last two steps before each
        // edge. On the way down it falls the same way: 10, 20, 21, 22, then 12 once the direction
        // flips.
        for (int i = 0; i < 13; i++) {
            runnable.run();
            heights[i] = stand.getLocation().getY();
            yaws[i] = stand.getLocation().getYaw();
        }
        assertArrayEquals(new double[]{64.25, 64.5, 64.75, 65, 64.75, 64.5, 64.25, 64, 63.75, 63.5, 63.25, 63, 63.25}, heights);
        assertArrayEquals(new double[]{10, 20, 21, 22, 12, 2, -8, -18, -28, -38, -39, -40, -30}, yaws);

        // The plug-in's own stands: no LootConfig values are set, so they stay still.
        ArmorStand crateStand = addStand(addCrate(LootCrateRarity.COMMON), new LootCrateLocation("world", 5, 70, 5));
        // Forty ticks of the plugin's own scheduling leave the stand in place.
        this.server.tick(40);
        assertEquals(new Location(this.world, 5, 70, 5), crateStand.getLocation());
    }

    @Test
    void previewCommandOpensTheCrateMenu() {
        LootCrate crate = addCrate(LootCrateRarity.COMMON);
        crate.addItem(DIAMONDS);
        crate.addItem(GOLD);
        Player alex = this.server.getPlayer("alex");

        // An unknown crate name opens nothing and sends no message; only the usage line below is
        // counted.
        this.server.dispatchCommand(alex, "lootpreview nothing");
        assertNull(alex.getOpenInventory());
        // With no argument the sender gets the usage line and the command does not run.
        this.server.dispatchCommand(alex, "LootPreview");
        assertNull(alex.getOpenInventory());
        assertEquals(List.of("/LootPreview <Crate>"), alex.getMessages());

        // "Common" matches the common crate, and the menu shows its items from slot 0 in the order
        // they were added.
        this.server.dispatchCommand(alex, "LOOTPREVIEW Common");
        assertEquals("Common", alex.getOpenInventory().getTitle());
        assertEquals(DIAMONDS, alex.getOpenInventory().getTopInventory().getItem(0));
        assertEquals(GOLD, alex.getOpenInventory().getTopInventory().getItem(1));
        assertNull(alex.getOpenInventory().getTopInventory().getItem(2));
        assertEquals(1, alex.getMessages().size());
    }

    @Test
    void rightClickingACrateStandFiresOneClickEvent() {
        List<LootCrateClickEvent> events = new ArrayList<>();
        // Registered under the plugin, the way a plugin using the API would listen for crate
        // clicks.
        this.server.getPluginManager().registerEvents(new Listener() {
            @EventHandler
            public void onClick(LootCrateClickEvent event) {
                events.add(event);
            }
        }, CyleNex.getInstance());
        LootCrate crate = addCrate(LootCrateRarity.RARE);
        ArmorStand stand = addStand(crate, new LootCrateLocation("world", 3, 66, 3));
        // A plain armor stand the entity manager never spawned; clicking it must fire no event.
        ArmorStand other = this.world.spawn(new Location(this.world, 9, 66, 9), ArmorStand.class);
        Player alex = this.server.getPlayer("alex");

        this.server.getPluginManager().callEvent(new PlayerInteractAtEntityEvent(alex, stand));
        this.server.getPluginManager().callEvent(new PlayerInteractAtEntityEvent(alex, other));

        assertEquals(1, events.size());
        LootCrateClickEvent event = events.get(0);
        assertSame(alex, event.getPlayer());
        assertSame(stand, event.getArmorStand());
        assertSame(crate, event.getLootCrate());
        assertEquals(stand.getLocation(), event.getLocation());
    }
}
