/*
 * Orders ScopeEntry objects by their b fields, compared with a5.y_2.d.
 */
package app.runtime;

import java.util.Comparator;

public final class ValueComparator<T> implements Comparator {
    @Override
    public final int compare(Object a, Object b) {
        return a5.y_2.d(((ScopeEntry) a).b, ((ScopeEntry) b).b);
    }
}
