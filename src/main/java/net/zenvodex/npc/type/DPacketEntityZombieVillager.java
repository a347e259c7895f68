package net.zenvodex.npc.type;

import com.comphenix.protocol.wrappers.WrappedDataWatcher;

import net.zenvodex.npc.api.PacketEntityType;
import net.zenvodex.npc.api.type.ZombieVillagerNPC;
import net.zenvodex.npc.manager.EntityManager;

import org.bukkit.Location;
import org.bukkit.entity.Villager;

/**
 * Zombie villager NPC. It adds watcher index 17 after the entries set up by the zombie superclass
 * constructor.
 */
public final class DPacketEntityZombieVillager extends DPacketEntityZombie implements ZombieVillagerNPC {

    public DPacketEntityZombieVillager(EntityManager entityManager, Location location) {
        super(entityManager, location);

        // The profession is stored as its protocol id, its enum ordinal less one (FARMER is 0), so
        // getProfession can map it back through values().
        watcher.setObject(new WrappedDataWatcher.WrappedDataWatcherObject(17, INTEGER_SERIALIZER), Villager.Profession.FARMER.ordinal() - 1);
    }

    @Override
    public PacketEntityType getType() {
        return PacketEntityType.ZOMBIE_VILLAGER;
    }


    @Override
    public Villager.Profession getProfession() {
        // This indexes values() by the stored integer plus one, which works only while index 17
        // holds an id written here.
        return Villager.Profession.values()[(int) watcher.getWatchableObject(17).getValue() + 1];
    }

    @Override
    public double getHeight() {
        return 1.75;
    }

    @Override
    public void setVillagerProfession(Villager.Profession profession) {
        // An unchanged profession returns early, so no metadata packet goes out.
        if (getProfession() == profession)
            return;

        //Сбрасываем флаги изменений, чтобы отправить только новое значение.
        watcher.getWatchableObjects().forEach(obj -> obj.setDirtyState(false));

        watcher.setObject(17, profession.ordinal() - 1, true);
        sendMetaData();
    }

}
