package net.zenvodex.npc.packets.player;

import com.comphenix.protocol.PacketType;
import com.comphenix.protocol.wrappers.WrappedDataWatcher;

import java.util.UUID;

import net.zenvodex.npc.packets.AbstractPacket;

/**
 * Spawns a player entity whose profile the client already has from a player info packet. Yaw and
 * pitch are given in degrees and sent as angle bytes.
 */
public class WrapperPlayServerNamedEntitySpawn extends AbstractPacket {

    public WrapperPlayServerNamedEntitySpawn() {
        super(PacketType.Play.Server.NAMED_ENTITY_SPAWN);
    }

    public void setEntityID(int entityID) {
        this.handle.getIntegers().write(0, entityID);
    }

    public void setPlayerUUID(UUID playerUUID) {
        this.handle.getUUIDs().write(0, playerUUID);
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

    public void setMetadata(WrappedDataWatcher metadata) {
        this.handle.getDataWatcherModifier().write(0, metadata);
    }
}
