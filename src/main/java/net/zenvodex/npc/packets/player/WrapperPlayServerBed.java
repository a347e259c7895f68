/*
 * Set the player entity's id and the bed's block position, then send it with sendPacketDEntity.
 */
package net.zenvodex.npc.packets.player;

import com.comphenix.protocol.PacketType;
import com.comphenix.protocol.wrappers.BlockPosition;

import net.zenvodex.npc.packets.AbstractPacket;

/**
 * Lays a player entity into the bed at a block position.
 */
public class WrapperPlayServerBed extends AbstractPacket {

    public WrapperPlayServerBed() {
        super(PacketType.Play.Server.BED);
    }

    public void setEntityID(int entityID) {
        this.handle.getIntegers().write(0, entityID);
    }

    public void setLocation(BlockPosition location) {
        // The position is a whole-block position, so callers turn a Location into ProtocolLib's
        // BlockPosition first.
        this.handle.getBlockPositionModifier().write(0, location);
    }
}
