// Stand-in of ProtocolLib 4.x's com.comphenix.protocol.wrappers.Vector3F.
package com.comphenix.protocol.wrappers;

/** Three floats, e.g. an armor stand pose. */
public class Vector3F {

    private final float x;
    private final float y;
    private final float z;

    public Vector3F(float x, float y, float z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    /** No Minecraft class here: this class is its serializer's key. */
    public static Class<?> getMinecraftClass() { return Vector3F.class; }

    @Override
    public String toString() { return "(" + this.x + ", " + this.y + ", " + this.z + ")"; }
}
