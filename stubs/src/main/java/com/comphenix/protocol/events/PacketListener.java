// Stand-in of ProtocolLib 4.x's com.comphenix.protocol.events.PacketListener.
package com.comphenix.protocol.events;

/** Receives client packets. */
public interface PacketListener {

    void onPacketReceiving(PacketEvent event);
}
