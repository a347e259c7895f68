// Stand-in of ProtocolLib 4.x's com.comphenix.protocol.wrappers.PlayerInfoData.
package com.comphenix.protocol.wrappers;

/** One entry of the tab list. */
public class PlayerInfoData {

    private final WrappedGameProfile profile;
    private final int latency;
    private final EnumWrappers.NativeGameMode gameMode;
    private final WrappedChatComponent displayName;

    public PlayerInfoData(WrappedGameProfile profile, int latency, EnumWrappers.NativeGameMode gameMode, WrappedChatComponent displayName) {
        this.profile = profile;
        this.latency = latency;
        this.gameMode = gameMode;
        this.displayName = displayName;
    }

    /**
     * Unlike ProtocolLib, this stub has no getters and compares only by identity.
     */
    @Override
    public String toString() {
        return "{" + this.profile + " " + this.gameMode + " latency=" + this.latency + " displayName=" + this.displayName + "}";
    }
}
