// Stand-in of ProtocolLib 4.x's com.comphenix.protocol.ProtocolManager.
package com.comphenix.protocol;

import com.comphenix.protocol.events.PacketContainer;
import com.comphenix.protocol.events.PacketListener;

import java.lang.reflect.InvocationTargetException;

import org.bukkit.entity.Player;

/** Sends packets; hands client packets to listeners. */
public interface ProtocolManager {

    void sendServerPacket(Player receiver, PacketContainer packet) throws InvocationTargetException;

    void addPacketListener(PacketListener listener);
}
