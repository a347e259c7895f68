// Stand-in of Bukkit 1.12.2's org.bukkit.Material.
package org.bukkit;

/** The item and block types the plugin uses. */
public enum Material {
    AIR, BED_BLOCK, DIAMOND_SWORD
}
