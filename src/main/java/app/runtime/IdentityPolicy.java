/*
 * Treats two values as equivalent only when they are the same reference; clear does nothing, and
 * one shared instance serves every caller.
 */
package app.runtime;

public final class IdentityPolicy implements EqualityPolicy<Object> {
    public static final IdentityPolicy INSTANCE;

    static {
        IdentityPolicy identityPolicy = new IdentityPolicy();
        INSTANCE = identityPolicy;
    }

    @Override
    public final void clear() {
    }

    @Override
    public final boolean equivalent(Object a, Object b) {
        // Two equal but distinct strings give false here.
        return a == b;
    }

    @Override
    public final String toString() {
        return "ReferentialEqualityPolicy";
    }
}
