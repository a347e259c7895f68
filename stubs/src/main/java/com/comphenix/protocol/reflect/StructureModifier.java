// Stand-in of ProtocolLib 4.x's com.comphenix.protocol.reflect.StructureModifier.
package com.comphenix.protocol.reflect;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

/** The fields of one kind of a packet; unwritten ones read as null. */
public class StructureModifier<T> {

    private final String name;
    private final List<StructureModifier<?>> written;
    private final List<T> values = new ArrayList<>();

    /** Stand-in constructor: joins the packet's written list on the first write. */
    public StructureModifier(String name, List<StructureModifier<?>> written) {
        this.name = name;
        this.written = written;
    }

    public T read(int fieldIndex) { return fieldIndex < this.values.size() ? this.values.get(fieldIndex) : null; }

    public StructureModifier<T> write(int fieldIndex, T value) {
        if (this.values.isEmpty())
            this.written.add(this);
        while (this.values.size() <= fieldIndex)
            this.values.add(null);
        this.values.set(fieldIndex, value);
        return this;
    }

    @Override
    public String toString() {
        return this.name + "=" + this.values.stream()
                .map(v -> v instanceof int[] array ? Arrays.toString(array) : String.valueOf(v))
                .collect(Collectors.joining(", ", "[", "]"));
    }
}
