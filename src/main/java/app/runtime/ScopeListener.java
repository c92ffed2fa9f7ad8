/*
 * Callbacks for a scope that is cancelled, released or detached.
 */
package app.runtime;

public interface ScopeListener {
    void cancelScope();

    void onRelease();

    void onDetach();
}
