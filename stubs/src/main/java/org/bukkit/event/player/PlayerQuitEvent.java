// Stand-in of Bukkit 1.12.2's org.bukkit.event.player.PlayerQuitEvent.
package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.event.HandlerList;

/** Called when a player leaves, still online. */
public class PlayerQuitEvent extends PlayerEvent {

    private static final HandlerList HANDLERS = new HandlerList();

    public PlayerQuitEvent(Player player, String quitMessage) { super(player); }

    @Override
    public HandlerList getHandlers() { return HANDLERS; }
}
