/*
 * One action applies to a list of entries. A player entity must be in the client's player list
 * before a named-entity spawn can show it.
 */
package net.zenvodex.npc.packets.player;

import com.comphenix.protocol.PacketType;
import com.comphenix.protocol.wrappers.EnumWrappers;
import com.comphenix.protocol.wrappers.PlayerInfoData;

import java.util.List;

import net.zenvodex.npc.packets.AbstractPacket;

/**
 * Adds profiles to or removes them from the client's player list.
 */
public class WrapperPlayServerPlayerInfo extends AbstractPacket {

    public WrapperPlayServerPlayerInfo() {
        super(PacketType.Play.Server.PLAYER_INFO);
    }

    public void setAction(EnumWrappers.PlayerInfoAction action) {
        // Every entry in the list gets this one action, so adding and removing profiles take
        // separate packets.
        this.handle.getPlayerInfoAction().write(0, action);
    }

    public void setData(List<PlayerInfoData> data) {
        this.handle.getPlayerInfoDataLists().write(0, data);
    }
}
