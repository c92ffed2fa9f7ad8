/*
 * Pairs an integer kind with a payload whose type depends on how it was built. release treats the
 * payload as a SyncState, while the marker constructor makes a map that putEntry fills with
 * class-keyed entries.
 */
package com.solretix.crypto;

import java.util.Map;

import bindings.ViewBindings;
import registry.RegistryEntry;
import sync.SyncState;
import task.Releasable;

public final class ReleasableTask implements Releasable {
    public final int kind;
    public final Object payload;

    public ReleasableTask(int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public final void release() {
        SyncState state = (SyncState) this.payload;
        // The flag is cleared while holding the state's lock, so code synchronizing on the same
        // lock sees the change.
        synchronized (state.lock) {
            state.active = false;
        }
    }

    /**
     * The marker argument is ignored; kind is fixed at 5 and the payload is a new map sized by
     * ViewBindings.newMap(17).
     */
    public ReleasableTask(int marker) {
        this.kind = 5;
        this.payload = ViewBindings.newMap(17);
    }

    public final void putEntry(Class cls, RegistryEntry entry) {
        ((Map) this.payload).put(cls, entry);
    }
}
