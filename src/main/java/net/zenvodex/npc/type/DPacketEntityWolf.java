/*
 * Packet-only wolf NPC on the tameable base that adds float entry 15 starting at 1, boolean entry
 * 16 starting false, and integer entry 17 holding the collar's dye data, starting at RED. Changing
 * the collar colour also marks the wolf tamed.
 */
package net.zenvodex.npc.type;

import com.comphenix.protocol.wrappers.WrappedDataWatcher;

import net.zenvodex.npc.api.PacketEntityType;
import net.zenvodex.npc.api.type.WolfNPC;
import net.zenvodex.npc.manager.EntityManager;
import net.zenvodex.npc.type.base.DPacketTameableAnimalBase;

import org.bukkit.DyeColor;
import org.bukkit.Location;

public final class DPacketEntityWolf extends DPacketTameableAnimalBase implements WolfNPC {

	public DPacketEntityWolf(EntityManager entityManager, Location location) {
		super(entityManager, location);
		watcher.setObject(new WrappedDataWatcher.WrappedDataWatcherObject(15, FLOAT_SERIALIZER), 1F);
		watcher.setObject(new WrappedDataWatcher.WrappedDataWatcherObject(16, BOOLEAN_SERIALIZER), false);
		watcher.setObject(new WrappedDataWatcher.WrappedDataWatcherObject(17, INTEGER_SERIALIZER), (int) DyeColor.RED.getDyeData());
	}
	
	@Override
	public DyeColor getCollarColor() {
		int dyeData = (Integer) watcher.getWatchableObject(17).getValue();
		// The stored integer is narrowed to a byte to look up the DyeColor by its dye data.
		return DyeColor.getByDyeData((byte) dyeData);
	}

	@Override
	public void setCollarColor(DyeColor color) {
		if (getCollarColor() == color)
			return;
		watcher.getWatchableObjects().forEach(wrappedWatchableObject -> wrappedWatchableObject.setDirtyState(false));
		// setTamed runs after the flags are cleared, so anything it marks dirty is still marked
		// when sendMetaData sends entry 17.
		setTamed(true);
		watcher.setObject(17, (int) color.getDyeData(), true);
        sendMetaData();
	}

	@Override
	public PacketEntityType getType() {
		return PacketEntityType.WOLF;
	}

}
