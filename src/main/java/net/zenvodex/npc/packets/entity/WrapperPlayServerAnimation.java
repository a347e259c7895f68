/*
 * Build an animation packet for an entity: set its id and the animation number, then send it
 * through AbstractPacket.sendPacketDEntity.
 */
package net.zenvodex.npc.packets.entity;

import com.comphenix.protocol.PacketType;

import net.zenvodex.npc.packets.AbstractPacket;

/**
 * Plays an animation (arm swing, leave bed, ...) on an entity.
 */
public class WrapperPlayServerAnimation extends AbstractPacket {

    public WrapperPlayServerAnimation() {
        super(PacketType.Play.Server.ANIMATION);
    }

    public void setEntityID(int entityID) {
        this.handle.getIntegers().write(0, entityID);
    }

    /**
     * The animation number goes into integer field 1, after the entity id in field 0.
     */
    public void setAnimation(int animation) {
        this.handle.getIntegers().write(1, animation);
    }
}
