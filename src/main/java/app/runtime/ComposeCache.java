/*
 * Holds a lazily computed value built from the given factory and leaves creating a state for a
 * value and composer to subclasses.
 */
package app.runtime;

public abstract class ComposeCache<T> {
    public final LazyValue<T> cache;

    public ComposeCache(jl.a_2 factory) {
        this.cache = new LazyValue<>(factory);
    }

    public abstract StateList createState(Object obj, Composer composer);
}
