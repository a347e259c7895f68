/*
 * Bukkit event that reports a player interacting with a packet entity, carrying the player, the
 * entity and whether it was a right or left action.
 */
package net.zenvodex.npc.api;

import net.zenvodex.npc.api.type.base.PacketEntityLiving;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

public class GamerInteractPacketEntityEvent extends Event {

    /**
     * One static list is shared by every instance; getHandlers and the static getHandlerList
     * return the same list, which Bukkit's event system requires for registration and dispatch.
     */
    private static final HandlerList HANDLER_LIST = new HandlerList();

    private final Player player;
    private final PacketEntityLiving entity;
    private final Action action;

    @Override
    public HandlerList getHandlers() {
        return HANDLER_LIST;
    }

    public static HandlerList getHandlerList() {
        return HANDLER_LIST;
    }

    public Player getPlayer() {
        return this.player;
    }

    public PacketEntityLiving getEntity() {
        return this.entity;
    }

    public Action getAction() {
        return this.action;
    }

    public GamerInteractPacketEntityEvent(final Player player, final PacketEntityLiving entity, final Action action) {
        this.player = player;
        this.entity = entity;
        this.action = action;
    }

    /**
     * The two interaction sides an event can report.
     */
    public enum Action {
        RIGHT,
        LEFT
    }
}
