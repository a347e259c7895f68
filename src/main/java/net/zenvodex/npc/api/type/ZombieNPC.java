/*
 * Zombie entity API adding a baby flag; the pig zombie and zombie villager APIs extend it.
 */
package net.zenvodex.npc.api.type;

import net.zenvodex.npc.api.type.base.PacketEntityLiving;

public interface ZombieNPC extends PacketEntityLiving {

    boolean isBaby();

    void setBaby(boolean baby);
}
