// Stand-in of ProtocolLib 4.x's com.comphenix.protocol.wrappers.WrappedWatchableObject.
package com.comphenix.protocol.wrappers;

/** A data watcher entry with its dirty flag. */
public class WrappedWatchableObject {

    private final WrappedDataWatcher.WrappedDataWatcherObject watcherObject;
    private Object value;
    private boolean dirty;

    public WrappedWatchableObject(WrappedDataWatcher.WrappedDataWatcherObject watcherObject, Object value) {
        this.watcherObject = watcherObject;
        this.value = value;
    }

    public int getIndex() { return this.watcherObject.getIndex(); }
    public Object getValue() { return this.value; }

    public void setValue(Object value, boolean updateClient) {
        // Stores the value as given; ProtocolLib first unwraps wrappers to their Minecraft
        // objects.
        this.value = value;
        this.dirty |= updateClient;
    }

    public boolean getDirtyState() { return this.dirty; }
    public void setDirtyState(boolean dirty) { this.dirty = dirty; }

    @Override
    public String toString() { return getIndex() + "=" + this.value; }
}
