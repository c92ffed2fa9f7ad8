/*
 * Ties a coroutine scope to listener callbacks: cancelScope and onRelease both cancel it without a
 * cause, while onDetach leaves it running.
 */
package app.runtime;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;

public final class ScopeCanceller implements ScopeListener {
    public final CoroutineScope scope;

    public ScopeCanceller(CoroutineScope scope) {
        this.scope = scope;
    }

    @Override
    public final void cancelScope() {
        CoroutineScopeKt.cancel(scope, null);
    }

    @Override
    public final void onRelease() {
        CoroutineScopeKt.cancel(scope, null);
    }

    @Override
    public final void onDetach() {
    }
}
