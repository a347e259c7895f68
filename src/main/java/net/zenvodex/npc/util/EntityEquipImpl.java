package net.zenvodex.npc.util;

import com.comphenix.protocol.wrappers.EnumWrappers;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.zenvodex.npc.packets.entity.WrapperPlayServerEntityEquipment;
import net.zenvodex.npc.type.base.DPacketEntityLivingBase;

import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

/**
 * Items a packet entity holds or wears, by equipment slot. Clients learn them only from equipment
 * packets.
 */
public final class EntityEquipImpl {

    private final DPacketEntityLivingBase entity;
    private final Map<EnumWrappers.ItemSlot, ItemStack> items = new ConcurrentHashMap<>();

    public EntityEquipImpl(final DPacketEntityLivingBase entity) {
        this.entity = entity;
    }

    /**
     * Stores the item and sends it to the players who have the entity spawned now.
     */
    public void setItem(final EnumWrappers.ItemSlot slot, final ItemStack item) {
        this.items.put(slot, item);
        this.entity.sendPacket(getPacket(slot, item));
    }

    /**
     * Sends one equipment packet per held item to the player, as needed after each spawn.
     */
    public void sendAllItems(final Player player) {
        this.items.forEach((slot, item) -> getPacket(slot, item).sendPacketDEntity(this.entity, player));
    }

    private WrapperPlayServerEntityEquipment getPacket(final EnumWrappers.ItemSlot slot, final ItemStack item) {
        final WrapperPlayServerEntityEquipment packet = new WrapperPlayServerEntityEquipment();
        packet.setEntityID(this.entity.getEntityID());
        packet.setSlot(slot);
        packet.setItem(item);
        return packet;
    }
}
