// Stand-in of ProtocolLib 4.x's com.comphenix.protocol.wrappers.nbt.NbtCompound.
package com.comphenix.protocol.wrappers.nbt;

/** An NBT compound. */
public interface NbtCompound {

    NbtCompound put(String key, String value);

    NbtCompound put(String key, int value);

    boolean containsKey(String key);
}
