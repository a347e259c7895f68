package net.zenvodex.npc.tracker;

import net.zenvodex.npc.util.HeadLookPosition;

import org.bukkit.Location;
import org.bukkit.entity.Player;

/**
 * What the tracker needs of an entity that exists only on clients.
 */
public interface FakeTrackerEntity {

    /**
     * Whether the player may see the entity at all.
     */
    boolean canSee(Player player);

    /**
     * Whether the entity is spawned on the player's client now.
     */
    boolean canSeeNow(Player player);

    void spawn(Player player);

    void destroy(Player player);

    Location getLocation();

    boolean isHeadLook();

    HeadLookPosition getLookPosition();
}
