// Stand-in of Bukkit 1.12.2's org.bukkit.entity.EnderDragon.
package org.bukkit.entity;

/** An ender dragon; only its phases are used. */
public interface EnderDragon {

    enum Phase {
        CIRCLING, STRAFING, FLY_TO_PORTAL, LAND_ON_PORTAL, LEAVE_PORTAL, BREATH_ATTACK, SEARCH_FOR_BREATH_ATTACK_TARGET,
        ROAR_BEFORE_ATTACK, CHARGE_PLAYER, DYING, HOVER
    }
}
