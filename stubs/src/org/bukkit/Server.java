// Stand-in for the Bukkit server API: the host server. It holds worlds and players, loads the
// plug-in named by the plugin.yml on its classpath, dispatches command lines, ticks the scheduler
// and disables the plug-in at shutdown.
package org.bukkit;

import java.io.File;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.command.CommandMap;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

public class Server {

    private final File folder;
    private final Map<String, World> worlds = new HashMap<>();
    private final Map<String, Player> players = new HashMap<>();
    private final PluginManager pluginManager = new PluginManager();
    private final BukkitScheduler scheduler = new BukkitScheduler();
    private final CommandMap commandMap = new CommandMap();
    private JavaPlugin plugin;

    public Server(File folder) {
        this.folder = folder;
        Bukkit.setServer(this);
    }

    public World createWorld(String name) {
        return this.worlds.computeIfAbsent(name, World::new);
    }

    public World getWorld(String name) {
        return this.worlds.get(name);
    }

    /** The online player of that name, who joins the first time the name is used. */
    public Player getPlayer(String name) {
        // Bukkit returns null for a name with no online player, but this creates and keeps a new
        // one.
        return this.players.computeIfAbsent(name, Player::new);
    }

    /** Creates the plugin.yml's main class, gives it its data folder and enables it. */
    public void loadPlugin() throws Exception {
        Map<String, Object> description;
        try (InputStream in = Server.class.getClassLoader().getResourceAsStream("plugin.yml")) {
            description = new Yaml().load(in);
        }
        this.plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
        this.plugin.init(this, new File(this.folder, (String) description.get("name")));
        this.plugin.onEnable();
    }

    public boolean dispatchCommand(CommandSender sender, String commandLine) {
        return this.commandMap.dispatch(sender, commandLine);
    }

    public void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            this.scheduler.tick();
        }
    }

    public void shutdown() {
        this.plugin.onDisable();
    }

    public CommandMap getCommandMap() {
        return this.commandMap;
    }

    public PluginManager getPluginManager() {
        return this.pluginManager;
    }

    public BukkitScheduler getScheduler() {
        return this.scheduler;
    }
}
