/*
 * Packet-only cow NPC that adds no metadata of its own to the ageable base and only reports its
 * type; it is left open for the mooshroom subclass.
 */
package net.zenvodex.npc.type;

import net.zenvodex.npc.api.PacketEntityType;
import net.zenvodex.npc.api.type.CowNPC;
import net.zenvodex.npc.manager.EntityManager;
import net.zenvodex.npc.type.base.DPacketAgeableBase;

import org.bukkit.Location;

public class DPacketEntityCow extends DPacketAgeableBase implements CowNPC {

	public DPacketEntityCow(EntityManager entityManager, Location location) {
		super(entityManager, location);
	}

	@Override
	public PacketEntityType getType() {
		return PacketEntityType.COW;
	}
}
