// Stand-in of ProtocolLib 4.x's com.comphenix.protocol.events.PacketContainer.
package com.comphenix.protocol.events;

import com.comphenix.protocol.PacketType;
import com.comphenix.protocol.reflect.StructureModifier;
import com.comphenix.protocol.wrappers.BlockPosition;
import com.comphenix.protocol.wrappers.EnumWrappers;
import com.comphenix.protocol.wrappers.PlayerInfoData;
import com.comphenix.protocol.wrappers.WrappedDataWatcher;
import com.comphenix.protocol.wrappers.WrappedWatchableObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.bukkit.inventory.ItemStack;

/** A packet's fields; a getter always returns the same modifier. */
public class PacketContainer {

    private final PacketType type;
    private final Map<String, StructureModifier<?>> modifiers = new HashMap<>();
    private final List<StructureModifier<?>> written = new ArrayList<>();

    public PacketContainer(PacketType type) { this.type = type; }

    public PacketType getType() { return this.type; }

    @SuppressWarnings("unchecked")
    private <T> StructureModifier<T> modifier(String name) {
        // Modifiers are kept by a fixed name and log into one written list; ProtocolLib's read and
        // write the fields of a real server packet.
        return (StructureModifier<T>) this.modifiers.computeIfAbsent(name, n -> new StructureModifier<>(n, this.written));
    }

    public StructureModifier<Integer> getIntegers() { return modifier("integers"); }
    public StructureModifier<Double> getDoubles() { return modifier("doubles"); }
    public StructureModifier<Byte> getBytes() { return modifier("bytes"); }
    public StructureModifier<Boolean> getBooleans() { return modifier("booleans"); }
    public StructureModifier<UUID> getUUIDs() { return modifier("uuids"); }
    public StructureModifier<String> getStrings() { return modifier("strings"); }
    public StructureModifier<int[]> getIntegerArrays() { return modifier("intArrays"); }
    public StructureModifier<List<WrappedWatchableObject>> getWatchableCollectionModifier() { return modifier("metadata"); }
    public StructureModifier<WrappedDataWatcher> getDataWatcherModifier() { return modifier("watcher"); }
    public StructureModifier<EnumWrappers.PlayerInfoAction> getPlayerInfoAction() { return modifier("infoAction"); }
    public StructureModifier<List<PlayerInfoData>> getPlayerInfoDataLists() { return modifier("infoData"); }
    public StructureModifier<BlockPosition> getBlockPositionModifier() { return modifier("blockPositions"); }
    public StructureModifier<ItemStack> getItemModifier() { return modifier("items"); }
    public StructureModifier<EnumWrappers.ItemSlot> getItemSlots() { return modifier("itemSlots"); }

    /** Named by the class's simple name in lower case. */
    public <T> StructureModifier<T> getSpecificModifier(Class<T> type) { return modifier(type.getSimpleName().toLowerCase()); }
    public StructureModifier<EnumWrappers.EntityUseAction> getEntityUseActions() { return modifier("useActions"); }
    public StructureModifier<EnumWrappers.Hand> getHands() { return modifier("hands"); }

    /** "packet TYPE name=[v0, v1] ...": the written modifiers, in first-write order. */
    @Override
    public String toString() {
        // Prints the type and each written modifier, the line form the tests search; ProtocolLib's
        // toString uses another format.
        StringBuilder line = new StringBuilder("packet ").append(this.type);
        for (StructureModifier<?> modifier : this.written)
            line.append(' ').append(modifier);
        return line.toString();
    }
}
