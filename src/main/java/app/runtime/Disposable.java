/*
 * Declares one operation, dispose, for objects that can be torn down.
 */
package app.runtime;

public interface Disposable {
    void dispose();
}
