// Stand-in of ProtocolLib 4.x's com.comphenix.protocol.wrappers.WrappedChatComponent.
package com.comphenix.protocol.wrappers;

/** A chat text. */
public class WrappedChatComponent {

    private final String text;

    /**
     * Keeps plain text; ProtocolLib wraps JSON chat.
     */
    private WrappedChatComponent(String text) { this.text = text; }

    public static WrappedChatComponent fromText(String text) { return new WrappedChatComponent(text); }

    @Override
    public String toString() { return this.text; }
}
