/*
 * Read-only iterator over positions from index up to end, exclusive, mapping each position through
 * the store's g before reading its c array.
 */
package app.runtime;

import java.util.Iterator;

public final class IndexIterator implements Iterator<Object>, kl.a_2 {
    public final int end;
    public final SlotStore source;
    public int index;

    public IndexIterator(int index, int end, SlotStore source) {
        this.end = end;
        this.source = source;
        this.index = index;
    }

    public final boolean hasNext() {
        return this.index < this.end;
    }

    public final Object next() {
        Object o;
        if (hasNext()) {
            SlotStore store = this.source;
            // The post-increment reads the current position and then advances; past end, next
            // returns null instead of throwing NoSuchElementException.
            o = store.c[store.g(this.index++)];
        } else {
            o = null;
        }
        return o;
    }

    public final void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
