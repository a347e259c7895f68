// Stand-in of Bukkit 1.12.2's org.bukkit.Location.
package org.bukkit;

/** A mutable position in a world, with yaw and pitch. */
public class Location implements Cloneable {

    private final World world;
    private double x, y, z;
    private float yaw, pitch;

    public Location(World world, double x, double y, double z) { this(world, x, y, z, 0, 0); }

    public Location(World world, double x, double y, double z, float yaw, float pitch) {
        this.world = world;
        this.x = x;
        this.y = y;
        this.z = z;
        this.yaw = yaw;
        this.pitch = pitch;
    }

    public World getWorld() { return this.world; }
    public double getX() { return this.x; }
    public double getY() { return this.y; }
    public double getZ() { return this.z; }
    public float getYaw() { return this.yaw; }
    public float getPitch() { return this.pitch; }
    public void setY(double y) { this.y = y; }
    public void setYaw(float yaw) { this.yaw = yaw; }
    public void setPitch(float pitch) { this.pitch = pitch; }
    public int getBlockX() { return (int) Math.floor(this.x); }
    public int getBlockY() { return (int) Math.floor(this.y); }
    public int getBlockZ() { return (int) Math.floor(this.z); }

    public Location add(double x, double y, double z) {
        this.x += x;
        this.y += y;
        this.z += z;
        return this;
    }

    /**
     * Ignores the worlds, while Bukkit throws IllegalArgumentException when they differ or either
     * is null.
     */
    public double distanceSquared(Location o) {
        return (this.x - o.x) * (this.x - o.x) + (this.y - o.y) * (this.y - o.y) + (this.z - o.z) * (this.z - o.z);
    }

    @Override
    public Location clone() { return new Location(this.world, this.x, this.y, this.z, this.yaw, this.pitch); }

    /** Doubles and floats print exactly, so the texts compare them. */
    @Override
    public boolean equals(Object obj) {
        return obj instanceof Location other && this.world == other.world && this.toString().equals(other.toString());
    }

    /**
     * Gives the world name, coordinates, yaw and pitch split by spaces, where Bukkit prints a
     * labelled Location{world=...} form.
     */
    @Override
    public String toString() {
        return (this.world == null ? null : this.world.getName()) + " " + this.x + " " + this.y + " " + this.z + " "
                + this.yaw + " " + this.pitch;
    }
}
