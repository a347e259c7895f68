package net.zenvodex.npc.scoreboard;

/**
 * Who sees the name tags of a team's members, with the word the protocol sends for it.
 */
public enum TagVisibility {
    ALWAYS("always"),
    NEVER("never"),
    HIDE_FOR_OTHER_TEAMS("hideForOtherTeams"),
    HIDE_FOR_OWN_TEAM("hideForOwnTeam");

    private final String word;

    TagVisibility(final String word) {
        this.word = word;
    }

    public String getWord() {
        return this.word;
    }
}
