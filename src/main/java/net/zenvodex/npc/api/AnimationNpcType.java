/*
 * Animation kinds a human NPC can play through HumanNPC.animation.
 */
package net.zenvodex.npc.api;

public enum AnimationNpcType {

    SWING_MAIN_HAND,
    TAKE_DAMAGE,
    LEAVE_BED,
    SWING_OFF_HAND,
    CRITICAL_EFFECT,
    MAGIC_CRITICAL_EFFECT
}
