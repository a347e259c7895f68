package net.zenvodex.npc.tracker;

import java.util.Collection;

import org.bukkit.plugin.Plugin;

/**
 * Source of the entities that FakeTrackerListener spawns and destroys for players.
 */
public interface TrackedManager {

    Collection<? extends FakeTrackerEntity> getFakeTrackedEntities();

    /**
     * The plugin the tracker registers its listener for.
     */
    Plugin getZenvoDexNPC();
}
