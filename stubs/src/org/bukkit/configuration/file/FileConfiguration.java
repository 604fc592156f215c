// Stand-in for the Bukkit server API: a flat key-to-value configuration. A key it does not hold,
// null or blank included, reads as absent and gives the default.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public abstract class FileConfiguration {

    /**
     * A dotted path stays one flat key here, not nested sections as in Bukkit.
     */
    protected final Map<String, Object> values = new LinkedHashMap<>();

    public abstract void save(File file) throws IOException;

    public boolean contains(String path) {
        return this.values.containsKey(path);
    }

    public void set(String path, Object value) {
        this.values.put(path, value);
    }

    public int getInt(String path) {
        Object value = this.values.get(path);
        return value instanceof Number ? ((Number) value).intValue() : 0;
    }

    public double getDouble(String path) {
        Object value = this.values.get(path);
        return value instanceof Number ? ((Number) value).doubleValue() : 0;
    }

    public boolean getBoolean(String path) {
        return Boolean.TRUE.equals(this.values.get(path));
    }

    public String getString(String path) {
        return getString(path, null);
    }

    public String getString(String path, String def) {
        Object value = this.values.get(path);
        // A value that is not a string gives def, where Bukkit returns its toString.
        return value instanceof String ? (String) value : def;
    }

    public List<String> getStringList(String path) {
        List<String> list = new ArrayList<>();
        Object value = this.values.get(path);
        if (value instanceof List) ((List<?>) value).forEach(element -> list.add(String.valueOf(element)));
        return list;
    }
}
