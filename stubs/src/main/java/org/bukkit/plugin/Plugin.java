// Stand-in of Bukkit 1.12.2's org.bukkit.plugin.Plugin.
package org.bukkit.plugin;

import java.io.File;

/** A loaded plugin. */
public interface Plugin {

    File getDataFolder();

    String getName();
}
