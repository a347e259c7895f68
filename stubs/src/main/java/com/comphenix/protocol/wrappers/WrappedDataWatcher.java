// Stand-in of ProtocolLib 4.x's com.comphenix.protocol.wrappers.WrappedDataWatcher.
package com.comphenix.protocol.wrappers;

import com.comphenix.protocol.wrappers.nbt.NbtCompound;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentSkipListMap;

import org.bukkit.inventory.ItemStack;

/** An entity's metadata entries, by index. */
public class WrappedDataWatcher {

    private final Map<Integer, WrappedWatchableObject> entries = new ConcurrentSkipListMap<>();

    /** Creates or replaces the entry; the new entry is not dirty. */
    public void setObject(WrappedDataWatcherObject object, Object value) {
        this.entries.put(object.getIndex(), new WrappedWatchableObject(object, value));
    }

    /** Sets the existing entry's value; dirty when update is true. */
    public void setObject(int index, Object value, boolean update) { this.entries.get(index).setValue(value, update); }
    public WrappedWatchableObject getWatchableObject(int index) { return this.entries.get(index); }
    public List<WrappedWatchableObject> getWatchableObjects() { return List.copyOf(this.entries.values()); }

    @Override
    public String toString() { return this.entries.values().toString(); }

    public static class WrappedDataWatcherObject {

        private final int index;
        private final Serializer serializer;

        public WrappedDataWatcherObject(int index, Serializer serializer) {
            this.index = index;
            this.serializer = serializer;
        }

        public int getIndex() { return this.index; }
    }

    public static class Serializer {

        private final Class<?> type;
        private final boolean optional;

        private Serializer(Class<?> type, boolean optional) {
            this.type = type;
            this.optional = optional;
        }
    }

    /**
     * Makes a new serializer on each call, for any class, where ProtocolLib looks one up in its
     * registry.
     */
    public static class Registry {

        public static Serializer get(Class<?> clazz) { return get(clazz, false); }
        public static Serializer get(Class<?> clazz, boolean optional) { return new Serializer(clazz, optional); }
        public static Serializer getItemStackSerializer(boolean optional) { return get(ItemStack.class, optional); }
        public static Serializer getNBTCompoundSerializer() { return get(NbtCompound.class, false); }
    }
}
