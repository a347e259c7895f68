package net.zenvodex.npc.packets.entity;

import com.comphenix.protocol.PacketType;

import net.zenvodex.npc.packets.AbstractPacket;

/**
 * Moves an entity to an absolute position. Yaw and pitch are given in degrees and sent as angle
 * bytes (256ths of a turn).
 */
public class WrapperPlayServerEntityTeleport extends AbstractPacket {

    public WrapperPlayServerEntityTeleport() {
        super(PacketType.Play.Server.ENTITY_TELEPORT);
    }

    public void setEntityID(int entityID) {
        this.handle.getIntegers().write(0, entityID);
    }

    public void setX(double x) {
        this.handle.getDoubles().write(0, x);
    }

    public void setY(double y) {
        this.handle.getDoubles().write(1, y);
    }

    public void setZ(double z) {
        this.handle.getDoubles().write(2, z);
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
