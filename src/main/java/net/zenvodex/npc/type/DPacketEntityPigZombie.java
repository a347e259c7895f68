/*
 * Pig zombie NPC that inherits the zombie's metadata entries 13 to 15 and all its behaviour,
 * overriding only the reported type as PIG_ZOMBIE.
 */
package net.zenvodex.npc.type;

import net.zenvodex.npc.api.PacketEntityType;
import net.zenvodex.npc.api.type.PigZombieNPC;
import net.zenvodex.npc.manager.EntityManager;

import org.bukkit.Location;

public class DPacketEntityPigZombie extends DPacketEntityZombie implements PigZombieNPC {
	
	public DPacketEntityPigZombie(EntityManager entityManager, Location location) {
		super(entityManager, location);
	}
	
	@Override
	public PacketEntityType getType() {
		return PacketEntityType.PIG_ZOMBIE;
	}
	
}
