/*
 * Treats no two values as equivalent, not even a reference with itself; clear does nothing, and
 * one shared instance serves every caller.
 */
package app.runtime;

public final class NeverEqualPolicy implements EqualityPolicy<Object> {
    public static final NeverEqualPolicy INSTANCE;

    static {
        NeverEqualPolicy neverEqualPolicy = new NeverEqualPolicy();
        INSTANCE = neverEqualPolicy;
    }

    @Override
    public final void clear() {
    }

    @Override
    public final boolean equivalent(Object a, Object b) {
        // Returns false even when a and b are the same object.
        return false;
    }

    @Override
    public final String toString() {
        return "NeverEqualPolicy";
    }
}
