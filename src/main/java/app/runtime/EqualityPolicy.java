/*
 * Decides whether two values count as equivalent, with an extra clear hook.
 */
package app.runtime;

public interface EqualityPolicy<T> {
    void clear();

    boolean equivalent(T a, T b);
}
