// Stand-in of ProtocolLib 4.x's com.comphenix.protocol.events.PacketAdapter.
package com.comphenix.protocol.events;

import com.comphenix.protocol.PacketType;

import org.bukkit.plugin.Plugin;

/** A packet listener; it gets every client packet here. */
public abstract class PacketAdapter implements PacketListener {

    public PacketAdapter(Plugin plugin, PacketType... types) { }

    @Override
    public void onPacketReceiving(PacketEvent event) { }
}
