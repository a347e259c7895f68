package net.zenvodex.npc.api.type.base;

import java.util.List;

import net.zenvodex.npc.api.PacketEntityType;

import org.bukkit.Location;
import org.bukkit.entity.Player;

/**
 * Entity that exists only as packets on the clients of the players allowed to see it.
 */
public interface PacketEntity {

    PacketEntityType getType();

    Location getLocation();

    void onTeleport(Location location);

    boolean isVisibleTo(Player player);

    List<Player> getVisiblePlayers();

    void showTo(Player player);

    void removeTo(Player player);

    void hideAll();

    void setOwner(Player owner);

    Player getOwner();

    void setVisionAll(boolean visionAll);

    boolean isVisionAll();

    int getEntityID();

    boolean isEnable();

    void setGlowing(boolean glowing);
}
