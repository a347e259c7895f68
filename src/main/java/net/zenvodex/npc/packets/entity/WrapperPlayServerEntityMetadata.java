/*
 * Set the entity id and the list of changed watcher entries, then send it. The spawn packets carry
 * a whole data watcher; this packet carries only a list.
 */
package net.zenvodex.npc.packets.entity;

import com.comphenix.protocol.PacketType;
import com.comphenix.protocol.wrappers.WrappedWatchableObject;

import java.util.List;

import net.zenvodex.npc.packets.AbstractPacket;

/**
 * Sends changed watcher entries of an entity.
 */
public class WrapperPlayServerEntityMetadata extends AbstractPacket {

    public WrapperPlayServerEntityMetadata() {
        super(PacketType.Play.Server.ENTITY_METADATA);
    }

    public void setEntityID(int entityID) {
        this.handle.getIntegers().write(0, entityID);
    }

    public void setMetadata(List<WrappedWatchableObject> metadata) {
        // Entries left out of the list keep the values the client already holds.
        this.handle.getWatchableCollectionModifier().write(0, metadata);
    }
}
