/*
 * Sends head-rotation updates for one packet-based living entity to individual players, tracking
 * viewers by lower-cased name with a yaw/pitch pair in a concurrent map. A rotation is sent only
 * to players present in that map, and only when it differs from their stored pair, while the
 * default rotation copies the entity's own location.
 */
package net.zenvodex.npc.util;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javafx.util.Pair;

import net.zenvodex.npc.type.base.DPacketEntityLivingBase;

import org.bukkit.Location;
import org.bukkit.entity.Player;

public final class HeadLookPosition {

    private final DPacketEntityLivingBase entityLivingBase;
    // lower-cased player name -> yaw/pitch, compared against before sending a rotation
    private final Map<String, Pair<Float, Float>> seePlayers = new ConcurrentHashMap<>();
    private boolean headLook;

    public void sendHeadRotation(final Player player, final float yaw, final float pitch) {
        // Callers must store keys lower-cased, or this lookup misses and nothing is sent.
        final Pair<Float, Float> oldData = seePlayers.get(player.getName().toLowerCase());
        if (oldData == null)
            return;
        // Key is yaw and value is pitch; each Float unboxes for a numeric compare.
        if (oldData.getKey() == yaw && oldData.getValue() == pitch)
            return;
        entityLivingBase.sendHeadRotation(player, yaw, pitch);
    }

    public void sendDefaultHeadRotation(final Player player) {
        final Location location = entityLivingBase.getLocation();
        entityLivingBase.sendHeadRotation(player, location.getYaw(), location.getPitch());
    }

    public HeadLookPosition(final DPacketEntityLivingBase entityLivingBase) {
        this.entityLivingBase = entityLivingBase;
    }

    public DPacketEntityLivingBase getEntityLivingBase() {
        return entityLivingBase;
    }

    /**
     * Returns the live map itself, so callers add and remove viewers through it.
     */
    public Map<String, Pair<Float, Float>> getSeePlayers() {
        return seePlayers;
    }

    public boolean isHeadLook() {
        return headLook;
    }

    public void setHeadLook(final boolean headLook) {
        this.headLook = headLook;
    }

}
