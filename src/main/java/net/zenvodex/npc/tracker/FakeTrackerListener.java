/*
 * Runs one tracking pass on join, move and world change. For each entity from the TrackedManager,
 * it compares whether the player should see it with whether it is spawned on that player's client
 * now, and spawns or destroys it to match. For head-looking entities, it then turns the head
 * towards a player within five blocks, or sends the default rotation once they leave that range.
 * The last angles sent to each player are kept in the entity's HeadLookPosition map, keyed by
 * lower-case name.
 */
package net.zenvodex.npc.tracker;

import java.util.Map;

import javafx.util.Pair;

import net.zenvodex.npc.util.HeadLookPosition;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerChangedWorldEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerMoveEvent;

/**
 * Spawns each tracked entity for a player who may see it and is in its world and range, destroys
 * it when the player leaves, and turns heads towards players close by. Registers itself.
 */
public class FakeTrackerListener implements Listener {

    /**
     * Both ranges are compared with squared distances, so no square root is taken: 48 blocks gives
     * 2304 and 5 blocks gives 25.
     */
    private static final double TRACKING_RANGE_SQUARED = 48 * 48;
    private static final double HEAD_LOOK_RANGE_SQUARED = 5 * 5;

    private final TrackedManager manager;

    public FakeTrackerListener(final TrackedManager manager) {
        this.manager = manager;
        // Each construction registers one more listener, so making two would run every pass twice.
        Bukkit.getPluginManager().registerEvents(this, manager.getZenvoDexNPC());
    }

    @EventHandler
    public void onJoin(final PlayerJoinEvent event) {
        track(event.getPlayer(), event.getPlayer().getLocation());
    }

    @EventHandler
    public void onMove(final PlayerMoveEvent event) {
        // Uses the destination, because during the event the player still stands at the old
        // location.
        track(event.getPlayer(), event.getTo());
    }

    @EventHandler
    public void onChangedWorld(final PlayerChangedWorldEvent event) {
        track(event.getPlayer(), event.getPlayer().getLocation());
    }

    /**
     * to is where the player is, or is about to be on a move.
     */
    private void track(final Player player, final Location to) {
        final String key = player.getName().toLowerCase();
        for (final FakeTrackerEntity entity : this.manager.getFakeTrackedEntities()) {
            final Location location = entity.getLocation();
            final HeadLookPosition lookPosition = entity.getLookPosition();
            final Map<String, Pair<Float, Float>> seePlayers = lookPosition.getSeePlayers();
            // Worlds are compared before distanceSquared, which throws for locations in different
            // worlds.
            final boolean inRange = entity.canSee(player) && location.getWorld() == to.getWorld()
                    && location.distanceSquared(to) <= TRACKING_RANGE_SQUARED;
            if (inRange && !entity.canSeeNow(player)) {
                entity.spawn(player);
                // A fresh spawn faces the location's way, so the angles last sent no longer hold.
                seePlayers.remove(key);
            } else if (!inRange && entity.canSeeNow(player)) {
                entity.destroy(player);
            }
            // The spawn or destroy above has already changed canSeeNow, so heads turn only for
            // players who have the entity now.
            if (!entity.isHeadLook() || !entity.canSeeNow(player))
                continue;
            if (location.distanceSquared(to) <= HEAD_LOOK_RANGE_SQUARED) {
                final double dx = to.getX() - location.getX();
                final double dy = to.getY() - location.getY();
                final double dz = to.getZ() - location.getZ();
                // Yaw 0 faces +z. A player at dx=1, dz=0 gives atan2(-1, 0) = -90 degrees.
                final float yaw = (float) Math.toDegrees(Math.atan2(-dx, dz));
                // Looking up is negative pitch. A player 1 block higher at horizontal distance 1
                // gives atan2(1, 1) = 45, negated to -45.
                final float pitch = (float) -Math.toDegrees(Math.atan2(dy, Math.sqrt(dx * dx + dz * dz)));
                seePlayers.putIfAbsent(key, new Pair<>(location.getYaw(), location.getPitch()));
                lookPosition.sendHeadRotation(player, yaw, pitch);
                seePlayers.put(key, new Pair<>(yaw, pitch));
            } else if (seePlayers.remove(key) != null) {
                lookPosition.sendDefaultHeadRotation(player);
            }
        }
    }
}
