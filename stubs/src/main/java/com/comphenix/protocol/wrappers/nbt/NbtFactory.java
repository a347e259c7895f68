// Stand-in of ProtocolLib 4.x's com.comphenix.protocol.wrappers.nbt.NbtFactory.
package com.comphenix.protocol.wrappers.nbt;

import java.util.LinkedHashMap;

/** Makes NBT compounds. */
public class NbtFactory {

    /**
     * The name is dropped, while ProtocolLib's compound keeps it as its tag name.
     */
    public static NbtCompound ofCompound(String name) { return new Compound(); }

    private static final class Compound extends LinkedHashMap<String, Object> implements NbtCompound {

        @Override
        public NbtCompound put(String key, String value) {
            super.put(key, value);
            return this;
        }

        @Override
        public NbtCompound put(String key, int value) {
            super.put(key, value);
            return this;
        }

        @Override
        public boolean containsKey(String key) { return super.containsKey(key); }
    }
}
