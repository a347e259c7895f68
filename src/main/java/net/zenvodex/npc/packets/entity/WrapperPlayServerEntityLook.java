package net.zenvodex.npc.packets.entity;

import com.comphenix.protocol.PacketType;

import net.zenvodex.npc.packets.AbstractPacket;

/**
 * Turns an entity's body. Yaw and pitch are given in degrees and sent as angle bytes.
 */
public class WrapperPlayServerEntityLook extends AbstractPacket {

    public WrapperPlayServerEntityLook() {
        super(PacketType.Play.Server.ENTITY_LOOK);
    }

    public void setEntityID(int entityID) {
        this.handle.getIntegers().write(0, entityID);
    }

    public void setYaw(float yaw) {
        writeAngle(0, yaw);
    }

    public void setPitch(float pitch) {
        writeAngle(1, pitch);
    }

    public void setOnGround(boolean onGround) {
        this.handle.getBooleans().write(0, onGround);
    }
}
