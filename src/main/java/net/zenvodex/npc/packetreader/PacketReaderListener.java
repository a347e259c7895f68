package net.zenvodex.npc.packetreader;

import com.comphenix.protocol.PacketType;
import com.comphenix.protocol.events.PacketAdapter;
import com.comphenix.protocol.events.PacketContainer;
import com.comphenix.protocol.events.PacketEvent;
import com.comphenix.protocol.wrappers.EnumWrappers;

import me.anka.authserver.AuthServerPlugin;

import net.zenvodex.npc.api.GamerInteractPacketEntityEvent;
import net.zenvodex.npc.type.base.DPacketEntityLivingBase;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;

/**
 * Turns a client's USE_ENTITY packet on a packet entity into a GamerInteractPacketEntityEvent on
 * the main thread. A 1.12 right click sends interact-at and interact for both hands; only the
 * main-hand interact counts, so one click runs the handler once.
 */
public class PacketReaderListener extends PacketAdapter {

    private final Plugin plugin;

    public PacketReaderListener(final Plugin plugin) {
        super(plugin, PacketType.Play.Client.USE_ENTITY);
        this.plugin = plugin;
    }

    @Override
    public void onPacketReceiving(final PacketEvent event) {
        final PacketContainer packet = event.getPacket();
        final DPacketEntityLivingBase entity = AuthServerPlugin.getInstance().getEntityAPI().getEntityManager()
                .getEntities().get(packet.getIntegers().read(0));
        if (entity == null)
            return;
        final GamerInteractPacketEntityEvent.Action action;
        final EnumWrappers.EntityUseAction use = packet.getEntityUseActions().read(0);
        if (use == EnumWrappers.EntityUseAction.ATTACK)
            action = GamerInteractPacketEntityEvent.Action.LEFT;
        else if (use == EnumWrappers.EntityUseAction.INTERACT && packet.getHands().read(0) == EnumWrappers.Hand.MAIN_HAND)
            action = GamerInteractPacketEntityEvent.Action.RIGHT;
        else
            return;
        final Player player = event.getPlayer();
        // Packet listeners run on the network thread; the event and the handler belong on the main one.
        Bukkit.getScheduler().runTask(this.plugin, () -> Bukkit.getPluginManager()
                .callEvent(new GamerInteractPacketEntityEvent(player, entity, action)));
    }
}
