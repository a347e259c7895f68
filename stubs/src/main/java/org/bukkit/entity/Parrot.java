// Stand-in of Bukkit 1.12.2's org.bukkit.entity.Parrot.
package org.bukkit.entity;

/** A parrot; only its variants are used. */
public interface Parrot {

    enum Variant { RED, BLUE, GREEN, CYAN, GRAY }
}
