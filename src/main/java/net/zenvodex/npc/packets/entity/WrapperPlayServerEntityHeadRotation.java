package net.zenvodex.npc.packets.entity;

import com.comphenix.protocol.PacketType;

import net.zenvodex.npc.packets.AbstractPacket;

/**
 * Turns an entity's head.
 */
public class WrapperPlayServerEntityHeadRotation extends AbstractPacket {

    public WrapperPlayServerEntityHeadRotation() {
        super(PacketType.Play.Server.ENTITY_HEAD_ROTATION);
    }

    public void setEntityID(int entityID) {
        this.handle.getIntegers().write(0, entityID);
    }

    /**
     * Takes the angle already in 256ths of a turn.
     */
    public void setHeadYaw(byte headYaw) {
        this.handle.getBytes().write(0, headYaw);
    }
}
