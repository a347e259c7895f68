// Stand-in of ProtocolLib 4.x's com.comphenix.protocol.wrappers.BlockPosition.
package com.comphenix.protocol.wrappers;

/** A block position. */
public class BlockPosition {

    private final int x;
    private final int y;
    private final int z;

    public BlockPosition(int x, int y, int z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    /**
     * Unlike ProtocolLib, equal coordinates here are not equal.
     */
    @Override
    public String toString() { return this.x + " " + this.y + " " + this.z; }
}
