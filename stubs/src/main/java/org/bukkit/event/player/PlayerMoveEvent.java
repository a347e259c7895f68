// Stand-in of Bukkit 1.12.2's org.bukkit.event.player.PlayerMoveEvent.
package org.bukkit.event.player;

import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.HandlerList;

/** Called before a player moves within a world. */
public class PlayerMoveEvent extends PlayerEvent {

    private static final HandlerList HANDLERS = new HandlerList();

    private final Location from;
    /**
     * Fixed here, while Bukkit's event lets handlers change the target with setTo.
     */
    private final Location to;

    public PlayerMoveEvent(Player player, Location from, Location to) {
        super(player);
        this.from = from;
        this.to = to;
    }

    public Location getFrom() { return this.from; }
    public Location getTo() { return this.to; }

    @Override
    public HandlerList getHandlers() { return HANDLERS; }
}
