/*
 * Packet-only ender dragon NPC that stores its phase in metadata entry 12 as the ordinal of
 * EnderDragon.Phase, starting at HOVER, and reads it back by indexing Phase.values().
 */
package net.zenvodex.npc.type;

import com.comphenix.protocol.wrappers.WrappedDataWatcher;

import net.zenvodex.npc.api.PacketEntityType;
import net.zenvodex.npc.api.type.EnderDragonNPC;
import net.zenvodex.npc.manager.EntityManager;
import net.zenvodex.npc.type.base.DPacketInsentientBase;

import org.bukkit.Location;
import org.bukkit.entity.EnderDragon;

public final class DPacketEntityDragon extends DPacketInsentientBase implements EnderDragonNPC {

	public DPacketEntityDragon(EntityManager entityManager, Location location) {
		super(entityManager, location);
		watcher.setObject(new WrappedDataWatcher.WrappedDataWatcherObject(12, INTEGER_SERIALIZER), EnderDragon.Phase.HOVER.ordinal());
	}

	@Override
	public PacketEntityType getType() {
		return PacketEntityType.ENDER_DRAGON;
	}

	@Override
	public EnderDragon.Phase getPhase() {
		// The stored integer is an enum ordinal, so it stays valid only while it came from
		// setPhase or the constructor.
		return EnderDragon.Phase.values()[(Integer) watcher.getWatchableObject(12).getValue()];
	}

	@Override
	public void setPhase(EnderDragon.Phase phase) {
		if (getPhase() == phase)
			return;
		// Dirty flags are cleared so only entry 12 is flagged for sendMetaData.
		watcher.getWatchableObjects().forEach(wrappedWatchableObject -> wrappedWatchableObject.setDirtyState(false));
		watcher.setObject(12, phase.ordinal(), true);
		sendMetaData();
	}

}
