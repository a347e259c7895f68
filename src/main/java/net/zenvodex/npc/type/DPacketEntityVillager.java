package net.zenvodex.npc.type;

import com.comphenix.protocol.wrappers.WrappedDataWatcher;

import net.zenvodex.npc.api.PacketEntityType;
import net.zenvodex.npc.api.type.VillagerNPC;
import net.zenvodex.npc.manager.EntityManager;
import net.zenvodex.npc.type.base.DPacketAgeableBase;

import org.bukkit.Location;
import org.bukkit.entity.Villager;

/**
 * Villager NPC. Entry 13 holds the profession's protocol id, its Bukkit enum ordinal less one
 * (FARMER is 0), starting at FARMER.
 */
public final class DPacketEntityVillager extends DPacketAgeableBase implements VillagerNPC {

	public DPacketEntityVillager(EntityManager entityManager, Location location) {
		super(entityManager, location);
		watcher.setObject(new WrappedDataWatcher.WrappedDataWatcherObject(13, INTEGER_SERIALIZER), Villager.Profession.FARMER.ordinal() - 1);
	}

	@Override
	public Villager.Profession getProfession() {
		// The stored id plus one indexes Profession.values(), so only ids written by this class are
		// valid. Any other value throws.
		return Villager.Profession.values()[(Integer) watcher.getWatchableObject(13).getValue() + 1];
	}

	@Override
	public void setVillagerProfession(Villager.Profession profession) {
		if (getProfession() == profession)
			return;
		// Clears all dirty flags so that only entry 13 is sent.
		watcher.getWatchableObjects().forEach(wrappedWatchableObject -> wrappedWatchableObject.setDirtyState(false));
		watcher.setObject(13, profession.ordinal() - 1, true);
        sendMetaData();
	}

	@Override
	public PacketEntityType getType() {
		return PacketEntityType.VILLAGER;
	}

}
