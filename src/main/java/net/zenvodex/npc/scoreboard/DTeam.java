package net.zenvodex.npc.scoreboard;

import java.util.ArrayList;
import java.util.List;

/**
 * A client-side scoreboard team, sent with WrapperPlayServerScoreboardTeam. The prefix starts
 * empty and name tags start visible. The name keeps its first 16 characters, the most a 1.12.2
 * client reads.
 */
public final class DTeam {

    private final String name;
    private final List<String> members = new ArrayList<>();
    private String prefix = "";
    private TagVisibility visibility = TagVisibility.ALWAYS;

    public DTeam(final String name) {
        this.name = name.length() > 16 ? name.substring(0, 16) : name;
    }

    public void addPlayer(final String player) {
        this.members.add(player);
    }

    public void setPrefix(final String prefix) {
        this.prefix = prefix;
    }

    public void setVisibility(final TagVisibility visibility) {
        this.visibility = visibility;
    }

    public String getName() {
        return this.name;
    }

    public String getPrefix() {
        return this.prefix;
    }

    public TagVisibility getVisibility() {
        return this.visibility;
    }

    public List<String> getMembers() {
        return this.members;
    }
}
