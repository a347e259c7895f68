/*
 * Adds watcher index 13, a byte bitfield after the ageable index 12, where bit 0 is sitting, bit 1
 * angry and bit 2 tamed. Each setter changes one bit through setFlagBase, which sends only that
 * byte; for example, a tamed, sitting animal holds 0x05.
 */
package net.zenvodex.npc.type.base;

import com.comphenix.protocol.wrappers.WrappedDataWatcher;

import net.zenvodex.npc.manager.EntityManager;

import org.bukkit.Location;

public abstract class DPacketTameableAnimalBase extends DPacketAgeableBase  {

    private static final int SITTING_FLAG = 0;
    private static final int ANGRY_FLAG = 1;
    private static final int TAMED_FLAG = 2;

    public DPacketTameableAnimalBase(EntityManager entityManager, Location location) {
        super(entityManager, location);

        // Starts with all three bits clear.
        watcher.setObject(new WrappedDataWatcher.WrappedDataWatcherObject(13, BYTE_SERIALIZER), (byte) 0x00);
    }

    public boolean isAngry() {
        return getFlagBase(13, ANGRY_FLAG);
    }

    public boolean isSitting() {
        return getFlagBase(13, SITTING_FLAG);
    }

    public boolean isTamed() {
        return getFlagBase(13, TAMED_FLAG);
    }

    public void setAngry(boolean angry) {
        if (isAngry() == angry)
            return;

        setFlagBase(13, ANGRY_FLAG, angry);
    }

    public void setSitting(boolean sitting) {
        if (isSitting() == sitting)
            return;

        setFlagBase(13, SITTING_FLAG, sitting);
    }

    public void setTamed(boolean tamed) {
        if (isTamed() == tamed)
            return;

        setFlagBase(13, TAMED_FLAG, tamed);
    }
}
