/*
 * Enables the plugin by opening the main config file and creating the helper that moves crate
 * stands and the loot crate API. It then registers the preview command and itself as a listener. A
 * right-click on an armor stand tracked by the API's entity manager becomes a loot crate click
 * event carrying the player, stand, crate and location. Disabling hands shutdown to the API.
 */
package me.cylenex;

import me.cylenex.api.versioncontroler.VersionControler;
import me.cylenex.lootboxes.api.LootAPI;
import me.cylenex.lootboxes.api.LootCrateEntityManager;
import me.cylenex.lootboxes.commands.LootPreviewCommand;
import me.cylenex.lootboxes.core.implementation.LootAPIImpl;
import me.cylenex.lootboxes.core.structure.LootCrateConfiguration;
import me.cylenex.lootboxes.events.LootCrateClickEvent;

import org.bukkit.entity.ArmorStand;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerInteractAtEntityEvent;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * The plugin's main class
 * <p>
 * Opens the configuration and starts the loot crate API, its command and its click listener
 */
public class CyleNex extends JavaPlugin implements Listener {

    /**
     * The plugin instance
     */
    private static CyleNex instance;

    /**
     * The plugin configuration, read by the managers and the crates
     */
    public LootCrateConfiguration LootConfig;

    /**
     * Moves the crate stands for the animation
     */
    private VersionControler versionControler;

    /**
     * Runs upon the plugin enabling
     */
    @Override
    public void onEnable() {
        // Set first because the configuration constructor reads the data folder through
        // getInstance(), which would still be null otherwise.
        instance = this;

        this.LootConfig = new LootCrateConfiguration("config", null);
        this.versionControler = new VersionControler();

        // The managers read LootConfig and the version controller, so both are created first.
        new LootAPIImpl();

        // The tests run this command as "lootpreview", "LootPreview" and "LOOTPREVIEW" and reach
        // it each time.
        this.getServer().getCommandMap().register("lootcrates", new LootPreviewCommand());
        this.getServer().getPluginManager().registerEvents(this, this);
    }

    /**
     * Runs upon the plugin disabling
     */
    @Override
    public void onDisable() {
        // The tests expect stopping the server to leave crate items and locations written and
        // every crate stand removed.
        LootAPI.getInstance().onDisable();
    }

    /**
     * Fires a {@link LootCrateClickEvent} when a player right-clicks a loot crate stand
     *
     * @param event the interact event
     */
    @EventHandler
    public void onLootCrateClick(PlayerInteractAtEntityEvent event) {
        if (!(event.getRightClicked() instanceof ArmorStand)) return;

        ArmorStand armorStand = (ArmorStand) event.getRightClicked();
        LootCrateEntityManager entityManager = LootAPI.getInstance().getLootCrateEntityManager();
        // Armor stands the entity manager did not spawn fire nothing.
        if (!entityManager.isValidLootEntity(armorStand)) return;

        // The get() on the Optional from getEntity relies on isValidLootEntity above having
        // accepted the stand.
        this.getServer().getPluginManager().callEvent(new LootCrateClickEvent(
                event.getPlayer(),
                armorStand,
                entityManager.getEntity(armorStand).get(),
                armorStand.getLocation()
        ));
    }

    /**
     * Gets the plugin instance
     *
     * @return the plugin instance
     */
    public static CyleNex getInstance() {
        return instance;
    }

    /**
     * Gets the version controller
     *
     * @return the version controller
     */
    public VersionControler getVersionControler() {
        return this.versionControler;
    }
}
