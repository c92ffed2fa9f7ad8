/*
 * A state whose value can also be written through setValue.
 */
package app.runtime;

public interface MutableState<T> extends StateList<T> {
    void setValue(T t);
}
