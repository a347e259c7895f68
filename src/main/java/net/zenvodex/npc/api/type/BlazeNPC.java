/*
 * Blaze entity API adding an on-fire flag with a getter and setter.
 */
package net.zenvodex.npc.api.type;

import net.zenvodex.npc.api.type.base.PacketEntityLiving;

public interface BlazeNPC extends PacketEntityLiving {

    boolean isOnFire();

    void setFire(boolean fire);
}
