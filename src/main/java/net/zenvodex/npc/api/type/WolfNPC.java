/*
 * Wolf entity API with a collar DyeColor and angry, tamed and sitting flags, each with its own
 * getter and setter.
 */
package net.zenvodex.npc.api.type;

import net.zenvodex.npc.api.type.base.PacketEntityLiving;

import org.bukkit.DyeColor;

public interface WolfNPC extends PacketEntityLiving {

    DyeColor getCollarColor();

    void setCollarColor(DyeColor dyeColor);

    boolean isAngry();

    void setAngry(boolean angry);

    boolean isTamed();

    void setTamed(boolean tamed);

    boolean isSitting();

    void setSitting(boolean sitting);
}
