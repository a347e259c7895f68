// Stand-in of ProtocolLib 4.x's com.comphenix.protocol.wrappers.WrappedGameProfile.
package com.comphenix.protocol.wrappers;

import com.google.common.collect.ArrayListMultimap;
import com.google.common.collect.Multimap;

import java.util.UUID;

/** A player's profile with its properties (skin). */
public class WrappedGameProfile {

    private final UUID uuid;
    private final String name;
    private final Multimap<String, WrappedSignedProperty> properties = ArrayListMultimap.create();

    /**
     * Accepts a null uuid with a blank name; Minecraft's GameProfile throws then.
     */
    public WrappedGameProfile(UUID uuid, String name) {
        this.uuid = uuid;
        this.name = name;
    }

    public UUID getUUID() { return this.uuid; }
    public Multimap<String, WrappedSignedProperty> getProperties() { return this.properties; }

    @Override
    public String toString() { return this.name + " " + this.uuid + " properties=" + this.properties.values(); }
}
