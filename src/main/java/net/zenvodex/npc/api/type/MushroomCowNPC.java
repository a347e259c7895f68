/*
 * Mushroom cow API that adds nothing beyond CowNPC's baby flag.
 */
package net.zenvodex.npc.api.type;

public interface MushroomCowNPC extends CowNPC {
}
