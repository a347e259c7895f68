/*
 * Builds on DPacketEntityLivingBase and then adds the armor stand entries to the inherited
 * watcher. getType returns CUSTOM_STAND, the value that EntityManager.getEntities(type) filters
 * on.
 */
package net.zenvodex.npc.type;

import com.comphenix.protocol.wrappers.Vector3F;
import com.comphenix.protocol.wrappers.WrappedDataWatcher;

import net.zenvodex.npc.api.PacketEntityType;
import net.zenvodex.npc.api.type.CustomStand;
import net.zenvodex.npc.manager.EntityManager;
import net.zenvodex.npc.type.base.DPacketEntityLivingBase;

import org.bukkit.Location;

/**
 * Armor stand NPC. Entry 11 is the stand's flag byte and entries 12 to 17 are the rotations of
 * head, body, left arm, right arm, left leg and right leg, with the 1.12 defaults.
 */
public final class DPacketArmorStand extends DPacketEntityLivingBase implements CustomStand {

    public DPacketArmorStand(EntityManager entityManager, Location location) {
        super(entityManager, location);
        // These entries must be written after super, which creates the watcher. A flag byte of 0
        // leaves every flag off.
        watcher.setObject(new WrappedDataWatcher.WrappedDataWatcherObject(11, BYTE_SERIALIZER), (byte) 0);
        // Each index is paired with the serializer for its value type: byte for entry 11, Vector3F
        // for the rotations.
        watcher.setObject(new WrappedDataWatcher.WrappedDataWatcherObject(12, VECTOR_3F_SERIALIZER), new Vector3F(0F, 0F, 0F));
        watcher.setObject(new WrappedDataWatcher.WrappedDataWatcherObject(13, VECTOR_3F_SERIALIZER), new Vector3F(0F, 0F, 0F));
        watcher.setObject(new WrappedDataWatcher.WrappedDataWatcherObject(14, VECTOR_3F_SERIALIZER), new Vector3F(-10F, 0F, -10F));
        watcher.setObject(new WrappedDataWatcher.WrappedDataWatcherObject(15, VECTOR_3F_SERIALIZER), new Vector3F(-15F, 0F, 10F));
        watcher.setObject(new WrappedDataWatcher.WrappedDataWatcherObject(16, VECTOR_3F_SERIALIZER), new Vector3F(-1F, 0F, -1F));
        watcher.setObject(new WrappedDataWatcher.WrappedDataWatcherObject(17, VECTOR_3F_SERIALIZER), new Vector3F(1F, 0F, 1F));
    }

    @Override
    public PacketEntityType getType() {
        return PacketEntityType.CUSTOM_STAND;
    }
}
