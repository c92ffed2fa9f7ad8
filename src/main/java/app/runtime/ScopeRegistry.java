/*
 * Registers dispose actions and adds or removes scope listeners.
 */
package app.runtime;

public interface ScopeRegistry {
    void registerDisposeAction(kotlin.jvm.functions.Function0<kotlin.Unit> value);

    void addListener(ScopeListener value);

    void removeListener(ScopeListener value);
}
