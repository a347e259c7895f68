// Stand-in of Bukkit 1.12.2's org.bukkit.World.
package org.bukkit;

/** A world, known by its name. */
public interface World {

    String getName();
}
