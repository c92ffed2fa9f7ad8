/*
 * Declares one operation, invalidate, for objects that can be marked invalid.
 */
package app.runtime;

public interface Invalidatable {
    void invalidate();
}
