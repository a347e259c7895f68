/*
 * EntityEquipImpl builds this packet with the entity id, slot and item. It sends it to the current
 * viewers when an item is set, and to one player after each spawn.
 */
package net.zenvodex.npc.packets.entity;

import com.comphenix.protocol.PacketType;
import com.comphenix.protocol.wrappers.EnumWrappers;

import net.zenvodex.npc.packets.AbstractPacket;

import org.bukkit.inventory.ItemStack;

/**
 * Puts one item into one equipment slot of an entity.
 */
public class WrapperPlayServerEntityEquipment extends AbstractPacket {

    public WrapperPlayServerEntityEquipment() {
        super(PacketType.Play.Server.ENTITY_EQUIPMENT);
    }

    public void setEntityID(int entityID) {
        this.handle.getIntegers().write(0, entityID);
    }

    /**
     * The slot is ProtocolLib's item-slot enum, so callers pass that enum and never a raw slot
     * number.
     */
    public void setSlot(EnumWrappers.ItemSlot slot) {
        this.handle.getItemSlots().write(0, slot);
    }

    public void setItem(ItemStack item) {
        this.handle.getItemModifier().write(0, item);
    }
}
