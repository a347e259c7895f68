// Stand-in of ProtocolLib 4.x's com.comphenix.protocol.wrappers.WrappedSignedProperty.
package com.comphenix.protocol.wrappers;

/** A profile property with its signature. */
public class WrappedSignedProperty {

    private final String name;
    private final String value;
    private final String signature;

    public WrappedSignedProperty(String name, String value, String signature) {
        this.name = name;
        this.value = value;
        this.signature = signature;
    }

    @Override
    public String toString() { return this.name + " value=" + this.value + " signature=" + this.signature; }
}
