// Stand-in of ProtocolLib 4.x's com.comphenix.protocol.wrappers.EnumWrappers.
package com.comphenix.protocol.wrappers;

/** Stand-ins for Minecraft's enums in packets. */
public abstract class EnumWrappers {

    public enum PlayerInfoAction { ADD_PLAYER, UPDATE_GAME_MODE, UPDATE_LATENCY, UPDATE_DISPLAY_NAME, REMOVE_PLAYER }

    public enum NativeGameMode { NOT_SET, SURVIVAL, CREATIVE, ADVENTURE, SPECTATOR }

    public enum ItemSlot { MAINHAND, OFFHAND, FEET, LEGS, CHEST, HEAD }

    public enum EntityUseAction { INTERACT, ATTACK, INTERACT_AT }

    public enum Hand { MAIN_HAND, OFF_HAND }
}
