// Stand-in of Bukkit 1.12.2's org.bukkit.DyeColor.
package org.bukkit;

/** The dye colours of 1.12 with their dye data. */
public enum DyeColor {
    WHITE(15), ORANGE(14), MAGENTA(13), LIGHT_BLUE(12), YELLOW(11), LIME(10), PINK(9), GRAY(8),
    SILVER(7), CYAN(6), PURPLE(5), BLUE(4), BROWN(3), GREEN(2), RED(1), BLACK(0);

    private final byte dyeData;

    DyeColor(int dyeData) { this.dyeData = (byte) dyeData; }

    public byte getDyeData() { return this.dyeData; }

    public static DyeColor getByDyeData(byte data) {
        for (DyeColor color : values()) {
            if (color.dyeData == data)
                return color;
        }
        return null;
    }
}
