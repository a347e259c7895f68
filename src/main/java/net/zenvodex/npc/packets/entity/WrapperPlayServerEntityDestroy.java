/*
 * Set the id array, then send the packet with sendPacketDEntity; one packet can remove several
 * entities from a client at once.
 */
package net.zenvodex.npc.packets.entity;

import com.comphenix.protocol.PacketType;

import net.zenvodex.npc.packets.AbstractPacket;

/**
 * Removes entities from the client.
 */
public class WrapperPlayServerEntityDestroy extends AbstractPacket {

    public WrapperPlayServerEntityDestroy() {
        super(PacketType.Play.Server.ENTITY_DESTROY);
    }

    public void setEntityIds(int[] entityIds) {
        this.handle.getIntegerArrays().write(0, entityIds);
    }
}
