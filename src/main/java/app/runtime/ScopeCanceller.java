package app.runtime;

public final class ScopeCanceller implements ScopeListener {
    public final ul.u_2 scope;

    public ScopeCanceller(zl.f_2 scope) {
        this.scope = scope;
    }

    @Override
    public final void cancelScope() {
        kotlinx.coroutines.g_2.b(scope);
    }

    @Override
    public final void onRelease() {
        kotlinx.coroutines.g_2.b(scope);
    }

    @Override
    public final void onDetach() {
    }
}
