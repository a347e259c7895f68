/*
 * Cow entity API adding a baby flag; MushroomCowNPC extends it.
 */
package net.zenvodex.npc.api.type;

import net.zenvodex.npc.api.type.base.PacketEntityLiving;

public interface CowNPC extends PacketEntityLiving {

    boolean isBaby();

    void setBaby(boolean baby);

}
