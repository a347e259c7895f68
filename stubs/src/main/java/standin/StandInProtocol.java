// Stand-in of a Minecraft server: ProtocolLib's protocol manager.
package standin;

import com.comphenix.protocol.ProtocolManager;
import com.comphenix.protocol.events.PacketContainer;
import com.comphenix.protocol.events.PacketEvent;
import com.comphenix.protocol.events.PacketListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.bukkit.entity.Player;

/** Hands server packets to clients, client packets to listeners. */
public final class StandInProtocol implements ProtocolManager {

    private final List<PacketListener> listeners = new CopyOnWriteArrayList<>();

    @Override
    public void sendServerPacket(Player receiver, PacketContainer packet) {
        ((StandInPlayer) receiver).receive(packet.toString());
    }

    @Override
    public void addPacketListener(PacketListener listener) { this.listeners.add(listener); }

    public void receiveClientPacket(Player player, PacketContainer packet) {
        // Every listener gets every client packet, whereas ProtocolLib filters by each listener's
        // receiving whitelist and priority.
        for (PacketListener listener : this.listeners)
            listener.onPacketReceiving(new PacketEvent(packet, player));
    }
}
