// Stand-in of Bukkit 1.12.2's org.bukkit.event.HandlerList.
package org.bukkit.event;

/** Unused here: the stand-in server keeps the handlers. */
public class HandlerList {
}
