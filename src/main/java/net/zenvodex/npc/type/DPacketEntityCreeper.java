/*
 * Packet-only creeper NPC that registers three extra metadata entries: 12 as an integer starting
 * at -1, and 13 and 14 as booleans starting false. Entry 13 backs the powered flag, and a change
 * to it is sent to viewers at once.
 */
package net.zenvodex.npc.type;

import com.comphenix.protocol.wrappers.WrappedDataWatcher;

import net.zenvodex.npc.api.PacketEntityType;
import net.zenvodex.npc.api.type.CreeperNPC;
import net.zenvodex.npc.manager.EntityManager;
import net.zenvodex.npc.type.base.DPacketInsentientBase;

import org.bukkit.Location;

public final class DPacketEntityCreeper extends DPacketInsentientBase implements CreeperNPC {

    public DPacketEntityCreeper(EntityManager entityManager, Location location) {
        super(entityManager, location);
        watcher.setObject(new WrappedDataWatcher.WrappedDataWatcherObject(12, INTEGER_SERIALIZER), -1);
        watcher.setObject(new WrappedDataWatcher.WrappedDataWatcherObject(13, BOOLEAN_SERIALIZER), false);
        watcher.setObject(new WrappedDataWatcher.WrappedDataWatcherObject(14, BOOLEAN_SERIALIZER), false);
    }

    @Override
    public PacketEntityType getType() {
        return PacketEntityType.CREEPER;
    }

    @Override
    public boolean isPowered() {
        return (Boolean) watcher.getWatchableObject(13).getValue();
    }

    @Override
    public void setPowered(boolean flag) {
        if (isPowered() == flag)
            return;
        // Every flag is cleared before entry 13 is set, so it is the only entry still flagged
        // dirty for sendMetaData.
        watcher.getWatchableObjects().forEach(wrappedWatchableObject -> wrappedWatchableObject.setDirtyState(false));
        watcher.setObject(13, flag, true);
        sendMetaData();
    }

    @Override
    public double getHeight() {
        return 1.55D;
    }
}
