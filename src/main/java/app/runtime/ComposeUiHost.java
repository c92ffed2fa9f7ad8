/*
 * Extends a composition handle with the hooks a host drives: preparing and setting composable
 * content, recording reads, writes and modified sets, checking invalidations or observed values,
 * and applying normal and late changes.
 */
package app.runtime;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

import java.util.Set;

public interface ComposeUiHost extends CompositionHandle {
    void prepare(jl.a_2<xk.i_2> block);

    void setComposable(ComposableLambdaImpl composable);

    void recordRead(Object value);

    void recordModifications(Set<? extends Object> values);

    void applyChanges();

    boolean hasInvalidations();

    void recordWrite(Object value);

    boolean observesAny(h0.c_2 values);

    boolean changesApplied();

    void applyLateChanges();
}
