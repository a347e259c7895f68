/*
 * Villager entity API whose added state is a Bukkit Villager.Profession, read with getProfession
 * and set with setVillagerProfession.
 */
package net.zenvodex.npc.api.type;

import net.zenvodex.npc.api.type.base.PacketEntityLiving;

import org.bukkit.entity.Villager;

public interface VillagerNPC extends PacketEntityLiving {

    Villager.Profession getProfession();

    void setVillagerProfession(Villager.Profession profession);

}
