package app.runtime;

/**
 * Callers add and remove listeners here and register actions for dispose.
 */
public interface ScopeRegistry {
    void registerDisposeAction(jl.a_2<xk.i_2> value);

    void addListener(ScopeListener value);

    void removeListener(ScopeListener value);
}
