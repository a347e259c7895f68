/*
 * Player-shaped NPC API covering its name, its skin (as raw value and signature or as a Skin), bed
 * state, glowing in a ChatColor, parrots on either shoulder and animations.
 */
package net.zenvodex.npc.api.type;

import net.zenvodex.npc.api.AnimationNpcType;
import net.zenvodex.npc.api.Skin;
import net.zenvodex.npc.api.type.base.PacketEntityLiving;

import org.bukkit.ChatColor;
import org.bukkit.entity.Parrot;

public interface HumanNPC extends PacketEntityLiving {

    String getName();

    void changeSkin(String value, String signature);

    void changeSkin(Skin skin);

    void setBed(boolean bed);

    boolean isLeavedBed();

    void setGlowing(ChatColor color);

    Skin getSkin();

    void setParrot(Shoulder shoulder, Parrot.Variant variant);

    boolean hasParrot(Shoulder shoulder);

    void removeParrot(Shoulder shoulder);

    void animation(AnimationNpcType type);

    void setName(String name);

    /**
     * Each shoulder has a fixed index, read through getIndex; the parrot methods take a shoulder
     * to choose the side.
     */
    enum Shoulder {
        LEFT(15),
        RIGHT(16);

        private final int index;

        Shoulder(final int index) {
            this.index = index;
        }

        public int getIndex() {
            return this.index;
        }
    }

}
