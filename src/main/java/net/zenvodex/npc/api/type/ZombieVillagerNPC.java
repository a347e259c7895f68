/*
 * Zombie variant that also carries a Villager.Profession, using the same accessor names as
 * VillagerNPC.
 */
package net.zenvodex.npc.api.type;

import org.bukkit.entity.Villager;

public interface ZombieVillagerNPC extends ZombieNPC {

    Villager.Profession getProfession();

    void setVillagerProfession(Villager.Profession profession);
}
