package net.zenvodex.npc.api.type;

import net.zenvodex.npc.api.type.base.PacketEntityLiving;

/**
 * Slime entity API exposing an integer size, both readable and settable.
 */
public interface SlimeNPC extends PacketEntityLiving {

    int getSize();

    void setSize(int size);
}
