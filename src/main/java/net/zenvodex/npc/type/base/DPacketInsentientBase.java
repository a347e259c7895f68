/*
 * Registers watcher index 11 as a zero byte, after the living layer's indexes 6 to 10 and before
 * any subclass entries.
 */
package net.zenvodex.npc.type.base;

import com.comphenix.protocol.wrappers.WrappedDataWatcher;

import net.zenvodex.npc.manager.EntityManager;

import org.bukkit.Location;

public abstract class DPacketInsentientBase extends DPacketEntityLivingBase  {

    public DPacketInsentientBase(EntityManager entityManager, Location location) {
        super(entityManager, location);

        watcher.setObject(new WrappedDataWatcher.WrappedDataWatcherObject(11, BYTE_SERIALIZER), (byte) 0x00);
    }
}
