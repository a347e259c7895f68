package net.zenvodex.npc.api.type.base;

import java.util.function.Consumer;

import net.zenvodex.npc.api.GamerInteractPacketEntityEvent;
import net.zenvodex.npc.util.EntityEquipImpl;

import org.bukkit.entity.Player;

/**
 * Living packet entity: click handlers, look direction, head tracking and equipment.
 */
public interface PacketEntityLiving extends PacketEntity {

    void setAction(GamerInteractPacketEntityEvent.Action type, Consumer<Player> action);

    /**
     * Sets the same handler for LEFT and RIGHT clicks through setAction(Action, Consumer).
     */
    default void setAction(Consumer<Player> action) {
        setAction(GamerInteractPacketEntityEvent.Action.LEFT, action);
        setAction(GamerInteractPacketEntityEvent.Action.RIGHT, action);
    }

    void remove();

    void setLook(float yaw, float pitch);

    void setHeadLook(boolean headLook);

    EntityEquipImpl getEntityEquip();
}
