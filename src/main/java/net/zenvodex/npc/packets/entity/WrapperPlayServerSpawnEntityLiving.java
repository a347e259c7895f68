package net.zenvodex.npc.packets.entity;

import com.comphenix.protocol.PacketType;
import com.comphenix.protocol.wrappers.WrappedDataWatcher;

import java.util.UUID;

import net.zenvodex.npc.packets.AbstractPacket;

import org.bukkit.entity.EntityType;

/**
 * Spawns a mob (or armor stand) with its full metadata. Velocities are in blocks per tick and sent
 * in 1/8000 units; yaw and pitch are given in degrees and sent as angle bytes.
 */
public class WrapperPlayServerSpawnEntityLiving extends AbstractPacket {

    public WrapperPlayServerSpawnEntityLiving() {
        super(PacketType.Play.Server.SPAWN_ENTITY_LIVING);
    }

    public void setEntityID(int entityID) {
        this.handle.getIntegers().write(0, entityID);
    }

    public void setUniqueId(UUID uniqueId) {
        this.handle.getUUIDs().write(0, uniqueId);
    }

    /**
     * Writes the type's network id.
     */
    public void setType(EntityType type) {
        this.handle.getIntegers().write(1, (int) type.getTypeId());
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

    public void setVelocityX(double velocityX) {
        this.handle.getIntegers().write(2, (int) (velocityX * 8000.0D));
    }

    public void setVelocityY(double velocityY) {
        this.handle.getIntegers().write(3, (int) (velocityY * 8000.0D));
    }

    public void setVelocityZ(double velocityZ) {
        this.handle.getIntegers().write(4, (int) (velocityZ * 8000.0D));
    }

    public void setYaw(float yaw) {
        writeAngle(0, yaw);
    }

    public void setPitch(float pitch) {
        writeAngle(1, pitch);
    }

    /**
     * Takes the angle already in 256ths of a turn.
     */
    public void setHeadPitch(byte headPitch) {
        this.handle.getBytes().write(2, headPitch);
    }

    public void setMetadata(WrappedDataWatcher metadata) {
        this.handle.getDataWatcherModifier().write(0, metadata);
    }
}
