/*
 * Pig zombie API that inherits ZombieNPC's baby flag and adds nothing.
 */
package net.zenvodex.npc.api.type;

public interface PigZombieNPC extends ZombieNPC {
}
