/*
 * A state whose current value and set of p0.u_2 dependencies can also be read.
 */
package app.runtime;

import java.util.Set;

public interface DerivedState<T> extends StateList<T> {
    T getCurrentValue();

    Set<p0.u_2> getDependencies();
}
