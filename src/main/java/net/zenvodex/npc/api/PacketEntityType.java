/*
 * Lists the entity kinds the API can create, pairing each with the Bukkit EntityType it appears as
 * and the API interface that callers receive. EntityAPIImpl's switch builds one concrete class per
 * constant and checks that the built entity reports this same constant.
 */
package net.zenvodex.npc.api;

import net.zenvodex.npc.api.type.BlazeNPC;
import net.zenvodex.npc.api.type.CowNPC;
import net.zenvodex.npc.api.type.CreeperNPC;
import net.zenvodex.npc.api.type.CustomStand;
import net.zenvodex.npc.api.type.EnderDragonNPC;
import net.zenvodex.npc.api.type.HumanNPC;
import net.zenvodex.npc.api.type.MushroomCowNPC;
import net.zenvodex.npc.api.type.PigZombieNPC;
import net.zenvodex.npc.api.type.SlimeNPC;
import net.zenvodex.npc.api.type.VillagerNPC;
import net.zenvodex.npc.api.type.WolfNPC;
import net.zenvodex.npc.api.type.ZombieNPC;
import net.zenvodex.npc.api.type.ZombieVillagerNPC;
import net.zenvodex.npc.api.type.base.PacketEntityLiving;

import org.bukkit.entity.EntityType;

public enum PacketEntityType {

    HUMAN(EntityType.PLAYER, HumanNPC.class),
    COW(EntityType.COW, CowNPC.class),
    ZOMBIE(EntityType.ZOMBIE, ZombieNPC.class),
    VILLAGER(EntityType.VILLAGER, VillagerNPC.class),
    MUSHROOM_COW(EntityType.MUSHROOM_COW, MushroomCowNPC.class),
    SLIME(EntityType.SLIME, SlimeNPC.class),
    CREEPER(EntityType.CREEPER, CreeperNPC.class),
    WOLF(EntityType.WOLF, WolfNPC.class),
    BLAZE(EntityType.BLAZE, BlazeNPC.class),
    ENDER_DRAGON(EntityType.ENDER_DRAGON, EnderDragonNPC.class),
    /**
     * The stand is shown to clients as an armor stand, but callers receive it through the
     * CustomStand interface.
     */
    CUSTOM_STAND(EntityType.ARMOR_STAND, CustomStand.class),
    ZOMBIE_VILLAGER(EntityType.ZOMBIE_VILLAGER, ZombieVillagerNPC.class),
    PIG_ZOMBIE(EntityType.PIG_ZOMBIE, PigZombieNPC.class);

    private final EntityType entityType;
    /**
     * The public API interface, not the concrete implementation class that EntityAPIImpl
     * instantiates.
     */
    private final Class<? extends PacketEntityLiving> entityClass;

    PacketEntityType(final EntityType entityType, final Class<? extends PacketEntityLiving> entityClass) {
        this.entityType = entityType;
        this.entityClass = entityClass;
    }

    public EntityType getEntityType() {
        return entityType;
    }

    public Class<? extends PacketEntityLiving> getEntityClass() {
        return entityClass;
    }
}
