/*
 * Packet-only blaze NPC whose metadata entry 12 is a byte starting at 0; its low bit is read and
 * written as the on-fire flag, and setFire sends each change through sendMetaData.
 */
package net.zenvodex.npc.type;

import com.comphenix.protocol.wrappers.WrappedDataWatcher;

import net.zenvodex.npc.api.PacketEntityType;
import net.zenvodex.npc.api.type.BlazeNPC;
import net.zenvodex.npc.manager.EntityManager;
import net.zenvodex.npc.type.base.DPacketInsentientBase;

import org.bukkit.Location;

public final class DPacketEntityBlaze extends DPacketInsentientBase implements BlazeNPC {

	public DPacketEntityBlaze(EntityManager entityManager, Location location) {
		super(entityManager, location);
		watcher.setObject(new WrappedDataWatcher.WrappedDataWatcherObject(12, BYTE_SERIALIZER), (byte) 0);
	}

	@Override
	public PacketEntityType getType() {
		return PacketEntityType.BLAZE;
	}

	@Override
	public boolean isOnFire() {
		return (((byte) watcher.getWatchableObject(12).getValue() & 0x01) != 0);
	}

	@Override
	public void setFire(boolean value) {
		if (isOnFire() == value)
			return;
		// Clearing every dirty flag leaves entry 12, set next as dirty, the only marked entry.
		watcher.getWatchableObjects().forEach(wrappedWatchableObject -> wrappedWatchableObject.setDirtyState(false));
		byte oldValue = (Byte) watcher.getWatchableObject(12).getValue();
		// Other bits are kept: from 0x04, setting gives 0x05 and clearing gives 0x04.
		if (value)
			watcher.setObject(12, (byte) (oldValue | 0x01), true);
		else
			watcher.setObject(12, (byte) (oldValue & ~0x01), true);
		sendMetaData();
	}
	
}
