/*
 * Exposes the slots of one group in a slot table as an Iterable, creating a fresh GroupIterator
 * each time iteration begins.
 */
package app.runtime;

import java.util.ConcurrentModificationException;
import java.util.Iterator;

public final class ArrayIterable implements Iterable<Object>, kl.a_2 {
    public final GroupIterator source;
    public final int start;

    public ArrayIterable(GroupIterator source, int start) {
        this.source = source;
        this.start = start;
    }

    public final Iterator<Object> iterator() {
        GroupIterator source = this.source;
        SlotTable table = source.a;
        // Iteration is refused when the table's g field no longer matches the source iterator's d
        // field.
        if (table.g != source.d) {
            throw new ConcurrentModificationException();
        }
        int i = this.start + 1;
        // Iteration starts just after start and ends at start plus the value b0.y_2.d reads from
        // the table's a array.
        return new GroupIterator(table, i, b0.y_2.d(table.a, this.start) + this.start);
    }
}
