// Stand-in of Bukkit 1.12.2's org.bukkit.entity.Villager.
package org.bukkit.entity;

/** A villager; only its professions are used. */
public interface Villager {

    enum Profession { NORMAL, FARMER, LIBRARIAN, PRIEST, BLACKSMITH, BUTCHER, NITWIT, HUSK }
}
