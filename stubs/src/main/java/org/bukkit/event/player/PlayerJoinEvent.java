// Stand-in of Bukkit 1.12.2's org.bukkit.event.player.PlayerJoinEvent.
package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.event.HandlerList;

/** Called when a player has joined. */
public class PlayerJoinEvent extends PlayerEvent {

    private static final HandlerList HANDLERS = new HandlerList();

    public PlayerJoinEvent(Player player, String joinMessage) { super(player); }

    @Override
    public HandlerList getHandlers() { return HANDLERS; }
}
