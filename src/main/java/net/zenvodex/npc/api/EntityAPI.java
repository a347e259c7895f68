/*
 * Public entry point for creating packet-based entities and for listing them, either all together
 * or filtered by kind.
 */
package net.zenvodex.npc.api;

import java.util.List;

import net.zenvodex.npc.api.type.CustomStand;
import net.zenvodex.npc.api.type.HumanNPC;
import net.zenvodex.npc.api.type.base.PacketEntityLiving;

import org.bukkit.Location;

public interface EntityAPI {

    /**
     * The return type CustomStand fixes the generic T, so the unchecked cast in createPacketEntity
     * must produce an object implementing that interface.
     */
    default CustomStand createStand(Location location) {
        return this.createPacketEntity(location, PacketEntityType.CUSTOM_STAND);
    }

    HumanNPC createNPC(Location location, String value, String signature);

    HumanNPC createNPC(Location location, Skin skin);

    <T extends PacketEntityLiving> T createPacketEntity(Location location, PacketEntityType type);

    <T extends PacketEntityLiving> List<T> getPacketEntities(PacketEntityType type);

    List<PacketEntityLiving> getPacketEntities();
}
