package net.zenvodex.npc.manager;

import java.util.function.Consumer;

import net.zenvodex.npc.EntityAPIImpl;
import net.zenvodex.npc.api.GamerInteractPacketEntityEvent;
import net.zenvodex.npc.type.base.DPacketEntityLivingBase;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerQuitEvent;

/**
 * Runs an entity's click handler and forgets what was spawned for a player who quits. It does not
 * register itself; whoever makes it registers it once.
 */
public class EntityListener implements Listener {

    private final EntityAPIImpl api;

    public EntityListener(final EntityAPIImpl api) {
        this.api = api;
    }

    @EventHandler
    public void onInteract(final GamerInteractPacketEntityEvent event) {
        final Consumer<Player> action = ((DPacketEntityLivingBase) event.getEntity()).getConsumerMap().get(event.getAction());
        if (action != null)
            action.accept(event.getPlayer());
    }

    /**
     * destroy drops the player from playersSeeNow, so the tracker spawns the entity again on a
     * rejoin.
     */
    @EventHandler
    public void onQuit(final PlayerQuitEvent event) {
        final Player player = event.getPlayer();
        for (final DPacketEntityLivingBase entity : this.api.getFakeTrackedEntities()) {
            if (entity.canSeeNow(player))
                entity.destroy(player);
        }
    }
}
