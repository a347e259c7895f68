package net.zenvodex.npc.api.type;

import net.zenvodex.npc.api.type.base.PacketEntityLiving;

/**
 * Packet-only armor stand, created by EntityAPI.createStand.
 */
public interface CustomStand extends PacketEntityLiving {
}
