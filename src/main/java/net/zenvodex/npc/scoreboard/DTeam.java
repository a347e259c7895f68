package net.zenvodex.npc.scoreboard;

import java.util.ArrayList;
import java.util.List;

/**
 * A client-side scoreboard team, sent with WrapperPlayServerScoreboardTeam. The prefix starts
 * empty and name tags start visible.
 */
public final class DTeam {

    private final String name;
    private final List<String> members = new ArrayList<>();
    private String prefix = "";
    private TagVisibility visibility = TagVisibility.ALWAYS;

    public DTeam(final String name) {
        this.name = name;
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
