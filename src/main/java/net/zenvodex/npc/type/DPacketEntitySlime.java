/*
 * Packet-only slime NPC whose size lives in metadata entry 12 as an integer starting at 1. setSize
 * stores the value as given and resends it only when it differs from the current one.
 */
package net.zenvodex.npc.type;

import com.comphenix.protocol.wrappers.WrappedDataWatcher;

import net.zenvodex.npc.api.PacketEntityType;
import net.zenvodex.npc.api.type.SlimeNPC;
import net.zenvodex.npc.manager.EntityManager;
import net.zenvodex.npc.type.base.DPacketInsentientBase;

import org.bukkit.Location;

public final class DPacketEntitySlime extends DPacketInsentientBase implements SlimeNPC {

    public DPacketEntitySlime(EntityManager entityManager, Location location) {
        super(entityManager, location);
        watcher.setObject(new WrappedDataWatcher.WrappedDataWatcherObject(12, INTEGER_SERIALIZER), 1);
    }

    @Override
    public PacketEntityType getType() {
        return PacketEntityType.SLIME;
    }

    @Override
    public int getSize() {
        return (Integer) watcher.getWatchableObject(12).getValue();
    }

    @Override
    public void setSize(int size) {
        if (getSize() == size)
            return;
        // Clearing all dirty flags first means sendMetaData sees entry 12 as the only changed
        // entry.
        watcher.getWatchableObjects().forEach(wrappedWatchableObject -> wrappedWatchableObject.setDirtyState(false));
        watcher.setObject(12, size, true);
        sendMetaData();
    }

}
