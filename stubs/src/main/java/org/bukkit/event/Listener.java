// Stand-in of Bukkit 1.12.2's org.bukkit.event.Listener.
package org.bukkit.event;

/** A holder of @EventHandler methods. */
public interface Listener {
}
