// Stand-in of Bukkit 1.12.2's org.bukkit.configuration.MemorySection.
package org.bukkit.configuration;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

/** A section in memory, in insertion order. */
public class MemorySection implements ConfigurationSection {

    protected final Map<String, Object> map = new LinkedHashMap<>();

    protected MemorySection() { }

    @Override
    public Set<String> getKeys(boolean deep) {
        Set<String> keys = new LinkedHashSet<>();
        this.map.forEach((key, value) -> {
            keys.add(key);
            if (deep && value instanceof MemorySection section)
                section.getKeys(true).forEach(child -> keys.add(key + "." + child));
        });
        return keys;
    }

    @Override
    public ConfigurationSection createSection(String path) {
        MemorySection section = new MemorySection();
        this.parent(path, true).map.put(key(path), section);
        return section;
    }

    @Override
    public void set(String path, Object value) {
        MemorySection parent = this.parent(path, value != null);
        if (value != null) {
            parent.map.put(key(path), value);
        } else if (parent != null) {
            parent.map.remove(key(path));
        }
    }

    @Override
    public String getString(String path) { return Objects.toString(this.get(path), null); }

    @Override
    public double getDouble(String path) { return this.get(path) instanceof Number number ? number.doubleValue() : 0; }

    @Override
    public boolean getBoolean(String path) { return this.get(path) instanceof Boolean bool && bool; }

    @Override
    public ConfigurationSection getConfigurationSection(String path) {
        return this.get(path) instanceof ConfigurationSection section ? section : null;
    }

    /** Stand-in helper: nested maps, for writing YAML. */
    protected Map<String, Object> toMap() {
        Map<String, Object> result = new LinkedHashMap<>();
        this.map.forEach((key, value) -> result.put(key, value instanceof MemorySection section ? section.toMap() : value));
        return result;
    }

    /**
     * An empty path looks up an empty key here, while Bukkit's get returns the section itself for
     * it.
     */
    private Object get(String path) {
        MemorySection parent = this.parent(path, false);
        return parent == null ? null : parent.map.get(key(path));
    }

    /** The section holding the path's last key; missing ones are created, or give null. */
    private MemorySection parent(String path, boolean create) {
        MemorySection section = this;
        String[] parts = path.split("\\.");
        for (int i = 0; i < parts.length - 1; i++) {
            if (section.map.get(parts[i]) instanceof MemorySection child) {
                section = child;
            } else if (create) {
                section = (MemorySection) section.createSection(parts[i]);
            } else {
                return null;
            }
        }
        return section;
    }

    private static String key(String path) { return path.substring(path.lastIndexOf('.') + 1); }
}
