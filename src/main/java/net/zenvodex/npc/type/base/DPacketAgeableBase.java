/*
 * Adds an ageable layer on top of the insentient one: watcher index 12 holds a Boolean baby flag,
 * registered as false after the parent constructors have filled indexes 0 to 11.
 */
package net.zenvodex.npc.type.base;

import com.comphenix.protocol.wrappers.WrappedDataWatcher;

import net.zenvodex.npc.manager.EntityManager;

import org.bukkit.Location;

public abstract class DPacketAgeableBase extends DPacketInsentientBase  {

    public DPacketAgeableBase(EntityManager entityManager, Location location) {
        super(entityManager, location);

        watcher.setObject(new WrappedDataWatcher.WrappedDataWatcherObject(12, BOOLEAN_SERIALIZER), false);
    }

    /*
     * Является ли ребёнком в Minecraft
     * */
    public boolean isBaby() {
        return (Boolean) watcher.getWatchableObject(12).getValue();
    }

    /**
     * When the value is unchanged, nothing is sent; otherwise only index 12 stays dirty, so the
     * metadata packet carries just this entry.
     */
    public void setBaby(boolean value) {
        if (isBaby() == value)
            return;

        //Сбрасываем флаги изменений, чтобы отправить только новое значение.
        watcher.getWatchableObjects().forEach(obj -> obj.setDirtyState(false));
        watcher.setObject(12, value, true);
        sendMetaData();
    }
}
