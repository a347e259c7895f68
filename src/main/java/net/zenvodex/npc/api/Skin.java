package net.zenvodex.npc.api;

/**
 * A player skin as Mojang signs it: the base64 texture value and its signature.
 */
public final class Skin {

    private final String value;
    private final String signature;

    public Skin(final String value, final String signature) {
        this.value = value;
        this.signature = signature;
    }

    public String getValue() {
        return this.value;
    }

    public String getSignature() {
        return this.signature;
    }
}
