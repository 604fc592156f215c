/*
 * Opens one YAML file in the plugin's data folder, adds each missing default and writes the file
 * at once, so it exists after construction even with no defaults. The plugin instance must already
 * be set.
 */
package me.cylenex.lootboxes.core.structure;

import java.io.File;
import java.io.IOException;

import me.cylenex.CyleNex;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

/**
 * One YAML file in the plugin's data folder
 */
public class LootCrateConfiguration {

    /**
     * The file
     */
    private final File file;

    /**
     * The values read from the file
     */
    private final FileConfiguration config;

    /**
     * Opens the file of that name, adds each default it lacks and writes it
     *
     * @param name     the file name, without its extension
     * @param texture  the crate's texture; the crate falls back to it itself
     * @param defaults alternating keys and values
     */
    public LootCrateConfiguration(String name, String texture, Object... defaults) {
        this.file = new File(CyleNex.getInstance().getDataFolder(), name + ".yml");
        this.config = YamlConfiguration.loadConfiguration(this.file);

        // Defaults come as key, value pairs; an odd last element has no value and is skipped.
        for (int i = 0; i + 1 < defaults.length; i += 2) {
            String key = (String) defaults[i];
            // Values already in the file win: a saved chance-percent of 40 stays 40 though the
            // crate's default is 25.
            if (!this.config.contains(key)) this.config.set(key, defaults[i + 1]);
        }
        this.save();
    }

    public FileConfiguration getConfig() {
        return this.config;
    }

    /**
     * Writes the values to the file
     */
    public void save() {
        try {
            this.config.save(this.file);
        } catch (IOException e) {
            // A failed write is only printed; callers cannot tell the save failed.
            e.printStackTrace();
        }
    }
}
