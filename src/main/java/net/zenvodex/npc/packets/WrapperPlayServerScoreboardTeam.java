package net.zenvodex.npc.packets;

import com.comphenix.protocol.PacketType;

import java.util.Collection;

import net.zenvodex.npc.scoreboard.DTeam;

/**
 * The 1.12 team packet for a team: mode 0 creates it, 2 updates its prefix and name tag
 * visibility, 3 adds its members. Suffix is empty, colour unset (-1), collision always.
 */
public class WrapperPlayServerScoreboardTeam extends AbstractPacket {

    public WrapperPlayServerScoreboardTeam(DTeam team, int mode) {
        super(PacketType.Play.Server.SCOREBOARD_TEAM);
        this.handle.getStrings()
                .write(0, team.getName())
                .write(1, team.getName())
                .write(2, team.getPrefix())
                .write(3, "")
                .write(4, team.getVisibility().getWord())
                .write(5, "always");
        this.handle.getIntegers()
                .write(0, -1)
                .write(1, mode)
                .write(2, 0);
        this.handle.getSpecificModifier(Collection.class).write(0, team.getMembers());
    }
}
