/*
 * Mushroom cow NPC that reuses the cow's packets and metadata unchanged and differs only in the
 * entity type it reports, MUSHROOM_COW.
 */
package net.zenvodex.npc.type;

import net.zenvodex.npc.api.PacketEntityType;
import net.zenvodex.npc.api.type.MushroomCowNPC;
import net.zenvodex.npc.manager.EntityManager;

import org.bukkit.Location;

public final class DPacketEntityMooshroomCow extends DPacketEntityCow implements MushroomCowNPC {

	public DPacketEntityMooshroomCow(EntityManager entityManager, Location location) {
		super(entityManager, location);
	}

	@Override
	public PacketEntityType getType() {
		return PacketEntityType.MUSHROOM_COW;
	}

}
