// Stand-in of Bukkit 1.12.2's org.bukkit.configuration.ConfigurationSection.
package org.bukkit.configuration;

import java.util.Set;

/** Values and sections by dotted path ("NPC.1.name"). */
public interface ConfigurationSection {

    Set<String> getKeys(boolean deep);

    ConfigurationSection createSection(String path);

    void set(String path, Object value);

    /** A section gives a non-null text, as in Bukkit. */
    String getString(String path);

    double getDouble(String path);

    boolean getBoolean(String path);

    ConfigurationSection getConfigurationSection(String path);
}
