/*
 * Implements the public entity API and the tracker's manager interface on top of one EntityManager
 * built from the given plugin. The constructor creates that manager first, then constructs an
 * EntityListener and a FakeTrackerListener, passing this object to each. Creation methods build
 * the concrete packet entity for a requested kind, call setEnable on it, and return it. Lookups
 * read the manager's entities: getPacketEntities() copies them into a new list, while the typed
 * lookup and getFakeTrackedEntities hand back the manager's objects without copying.
 */
package net.zenvodex.npc;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import net.zenvodex.npc.api.EntityAPI;
import net.zenvodex.npc.api.PacketEntityType;
import net.zenvodex.npc.api.Skin;
import net.zenvodex.npc.api.type.HumanNPC;
import net.zenvodex.npc.api.type.base.PacketEntityLiving;
import net.zenvodex.npc.manager.EntityListener;
import net.zenvodex.npc.manager.EntityManager;
import net.zenvodex.npc.tracker.FakeTrackerListener;
import net.zenvodex.npc.tracker.TrackedManager;
import net.zenvodex.npc.type.DPacketArmorStand;
import net.zenvodex.npc.type.DPacketEntityBlaze;
import net.zenvodex.npc.type.DPacketEntityCow;
import net.zenvodex.npc.type.DPacketEntityCreeper;
import net.zenvodex.npc.type.DPacketEntityDragon;
import net.zenvodex.npc.type.DPacketEntityMooshroomCow;
import net.zenvodex.npc.type.DPacketEntityPigZombie;
import net.zenvodex.npc.type.DPacketEntityPlayer;
import net.zenvodex.npc.type.DPacketEntitySlime;
import net.zenvodex.npc.type.DPacketEntityVillager;
import net.zenvodex.npc.type.DPacketEntityWolf;
import net.zenvodex.npc.type.DPacketEntityZombie;
import net.zenvodex.npc.type.DPacketEntityZombieVillager;
import net.zenvodex.npc.type.base.DPacketEntityLivingBase;

import org.bukkit.Location;
import org.bukkit.plugin.Plugin;

public class EntityAPIImpl implements EntityAPI, TrackedManager {

    private final Plugin zenvoDexNPC;
    private final EntityManager entityManager;

    public EntityAPIImpl(Plugin zenvoDexNPC) {
        this.zenvoDexNPC = zenvoDexNPC;

        // Assigned before the listeners are constructed, so getEntityManager() is already non-null
        // if they call it during their own construction.
        entityManager = new EntityManager(zenvoDexNPC);

        new EntityListener(this);
        new FakeTrackerListener(this);
    }

    @Override
    public HumanNPC createNPC(Location location, String value, String signature) {
        // The raw value and signature are wrapped in a new Skin, and setEnable runs before
        // returning, so callers always receive an enabled entity.
        DPacketEntityPlayer humanNPC = new DPacketEntityPlayer(entityManager, location, new Skin(value, signature));
        humanNPC.setEnable();
        return humanNPC;
    }

    @Override
    public HumanNPC createNPC(Location location, Skin skin) {
        // A null skin throws NullPointerException here, because getValue is called on it.
        return createNPC(location, skin.getValue(), skin.getSignature());
    }

    @Override
    public <T extends PacketEntityLiving> T createPacketEntity(Location location, PacketEntityType type) {
        DPacketEntityLivingBase entity;

        // Each non-human kind maps to its own concrete class; HUMAN has no case and reaches the
        // default branch, which builds a player entity with a Skin of two empty strings. A null
        // type throws NullPointerException at the switch.
        switch (type) {
            case COW:
                entity = new DPacketEntityCow(entityManager, location);
                break;
            case ZOMBIE:
                entity = new DPacketEntityZombie(entityManager, location);
                break;
            case VILLAGER:
                entity = new DPacketEntityVillager(entityManager, location);
                break;
            case MUSHROOM_COW:
                entity = new DPacketEntityMooshroomCow(entityManager, location);
                break;
            case SLIME:
                entity = new DPacketEntitySlime(entityManager, location);
                break;
            case CREEPER:
                entity = new DPacketEntityCreeper(entityManager, location);
                break;
            case WOLF:
                entity = new DPacketEntityWolf(entityManager, location);
                break;
            case BLAZE:
                entity = new DPacketEntityBlaze(entityManager, location);
                break;
            case ENDER_DRAGON:
                entity = new DPacketEntityDragon(entityManager, location);
                break;
            case CUSTOM_STAND:
                entity = new DPacketArmorStand(entityManager, location);
                break;
            case ZOMBIE_VILLAGER:
                entity = new DPacketEntityZombieVillager(entityManager, location);
                break;
            case PIG_ZOMBIE:
                entity = new DPacketEntityPigZombie(entityManager, location);
                break;
            default:
                entity = new DPacketEntityPlayer(entityManager, location, new Skin("", ""));
                break;
        }

        // Rejects a requested type that the built entity does not report as its own, for example a
        // kind that falls through to the default branch. The exception is thrown before setEnable,
        // so a rejected entity is never enabled.
        if (entity.getType() != type) {
            throw new IllegalArgumentException("вы указали неверный Type NPC");
        }

        entity.setEnable();
        // Unchecked cast: the caller's T is not verified, so asking for the wrong interface fails
        // with ClassCastException where the result is assigned.
        return (T) entity;
    }

    @Override
    public <T extends PacketEntityLiving> List<T> getPacketEntities(PacketEntityType type) {
        // The raw double cast reinterprets the manager's list without copying it or checking its
        // element types.
        return (List<T>) (List) entityManager.getEntities(type);
    }

    @Override
    public List<PacketEntityLiving> getPacketEntities() {
        // A new ArrayList, so adding or removing elements in the result does not change the
        // manager's collection.
        return new ArrayList<>(entityManager.getEntities().values());
    }

    @Override
    public Collection<DPacketEntityLivingBase> getFakeTrackedEntities() {
        // Returns the manager's values directly; no copy is made here.
        return entityManager.getEntities().values();
    }

    public Plugin getZenvoDexNPC() {
        return this.zenvoDexNPC;
    }

    public EntityManager getEntityManager() {
        return this.entityManager;
    }
}
