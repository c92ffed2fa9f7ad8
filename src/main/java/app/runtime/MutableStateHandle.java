/*
 * Combines a mutable state with the ul.u_2 interface and adds no members.
 */
package app.runtime;

public interface MutableStateHandle<T> extends MutableState<T>, ul.u_2 {
}
