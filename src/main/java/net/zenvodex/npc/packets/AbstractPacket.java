package net.zenvodex.npc.packets;

import com.comphenix.protocol.PacketType;
import com.comphenix.protocol.ProtocolLibrary;
import com.comphenix.protocol.events.PacketContainer;

import java.lang.reflect.InvocationTargetException;

import net.zenvodex.npc.type.base.DPacketEntityBase;

import org.bukkit.entity.Player;

/**
 * A ProtocolLib packet of one type; subclasses write its 1.12.2 fields through their setters.
 */
public abstract class AbstractPacket {

    protected final PacketContainer handle;

    protected AbstractPacket(PacketType type) {
        this.handle = new PacketContainer(type);
    }

    /**
     * Writes an angle given in degrees as the protocol's angle byte, in 256ths of a turn.
     */
    protected void writeAngle(int index, float degrees) {
        this.handle.getBytes().write(index, (byte) (degrees * 256.0F / 360.0F));
    }

    /**
     * Sends the packet to the player. The entity is the one the packet is about; the packet
     * already carries its id, so it is not read here.
     */
    public void sendPacketDEntity(DPacketEntityBase entity, Player player) {
        try {
            ProtocolLibrary.getProtocolManager().sendServerPacket(player, this.handle);
        } catch (InvocationTargetException e) {
            throw new IllegalStateException("Cannot send packet " + this.handle.getType() + " to " + player.getName(), e);
        }
    }
}
