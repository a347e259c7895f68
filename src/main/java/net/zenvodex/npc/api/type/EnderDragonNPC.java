/*
 * Ender dragon entity API whose only added state is a Bukkit EnderDragon.Phase, read and set.
 */
package net.zenvodex.npc.api.type;

import net.zenvodex.npc.api.type.base.PacketEntityLiving;

import org.bukkit.entity.EnderDragon;

public interface EnderDragonNPC extends PacketEntityLiving {

    EnderDragon.Phase getPhase();

    void setPhase(EnderDragon.Phase phase);
}
