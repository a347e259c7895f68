/*
 * Packet-only zombie NPC on the ageable base that registers integer entry 13 starting at 0 and
 * boolean entries 14 and 15 starting false. It has no setters here, and the pig zombie subclass
 * inherits these entries.
 */
package net.zenvodex.npc.type;

import com.comphenix.protocol.wrappers.WrappedDataWatcher;

import net.zenvodex.npc.api.PacketEntityType;
import net.zenvodex.npc.api.type.ZombieNPC;
import net.zenvodex.npc.manager.EntityManager;
import net.zenvodex.npc.type.base.DPacketAgeableBase;

import org.bukkit.Location;

public class DPacketEntityZombie extends DPacketAgeableBase implements ZombieNPC {

	public DPacketEntityZombie(EntityManager entityManager, Location location) {
		super(entityManager, location);
		watcher.setObject(new WrappedDataWatcher.WrappedDataWatcherObject(13, INTEGER_SERIALIZER), 0);
		watcher.setObject(new WrappedDataWatcher.WrappedDataWatcherObject(14, BOOLEAN_SERIALIZER), false);
		watcher.setObject(new WrappedDataWatcher.WrappedDataWatcherObject(15, BOOLEAN_SERIALIZER), false);
	}

	@Override
	public PacketEntityType getType() {
		return PacketEntityType.ZOMBIE;
	}
	
}
