// Stand-in of Bukkit 1.12.2's org.bukkit.event.Event.
package org.bukkit.event;

/** Something that happened, passed to the handlers. */
public abstract class Event {

    public abstract HandlerList getHandlers();
}
