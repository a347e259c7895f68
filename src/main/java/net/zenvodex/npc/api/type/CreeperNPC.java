/*
 * Creeper entity API exposing a powered flag, both readable and settable.
 */
package net.zenvodex.npc.api.type;

import net.zenvodex.npc.api.type.base.PacketEntityLiving;

public interface CreeperNPC extends PacketEntityLiving {

    boolean isPowered();

    void setPowered(boolean powered);
}
