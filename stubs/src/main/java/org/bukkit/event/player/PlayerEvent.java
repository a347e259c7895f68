// Stand-in of Bukkit 1.12.2's org.bukkit.event.player.PlayerEvent.
package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;

/** An event about a player. */
public abstract class PlayerEvent extends Event {

    protected Player player;

    public PlayerEvent(Player who) { this.player = who; }

    public final Player getPlayer() { return this.player; }
}
