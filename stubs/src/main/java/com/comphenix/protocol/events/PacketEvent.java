// Stand-in of ProtocolLib 4.x's com.comphenix.protocol.events.PacketEvent.
package com.comphenix.protocol.events;

import org.bukkit.entity.Player;

/** A packet with its player. */
public class PacketEvent {

    private final PacketContainer packet;
    private final Player player;

    /** Stand-in constructor. */
    public PacketEvent(PacketContainer packet, Player player) {
        this.packet = packet;
        this.player = player;
    }

    public PacketContainer getPacket() { return this.packet; }
    public Player getPlayer() { return this.player; }
}
