/*
 * Minimal handle for a composition: set its content, dispose it and ask whether it is disposed.
 */
package app.runtime;

public interface CompositionHandle {
    void dispose();

    boolean isDisposed();

    void setContent(jl.p_2<? super Composer, ? super Integer, xk.i_2> content);
}
