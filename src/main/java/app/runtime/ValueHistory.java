/*
 * Keeps a current value with a stack of earlier ones: setCurrent pushes the old value, undo pops
 * it back, and clear empties the stack, restores the initial value and then calls onCleared.
 */
package app.runtime;

import java.util.ArrayList;

public abstract class ValueHistory<T> implements ChangeTracker<T> {
    public final T initialValue;
    public final ArrayList<T> history;
    public T current;

    public ValueHistory(T initialValue) {
        this.initialValue = initialValue;
        this.history = new ArrayList<>();
        this.current = initialValue;
    }

    @Override
    public final void setCurrent(T node) {
        history.add(current);
        current = node;
    }

    @Override
    public final void clear() {
        history.clear();
        current = initialValue;
        // onCleared runs after the reset, so a subclass sees current equal to initialValue.
        onCleared();
    }

    public abstract void onCleared();

    @Override
    public final void undo() {
        // With initial A, setCurrent(B) and setCurrent(C) leave history [A, B]; two undos restore
        // B, then A, and a third throws IllegalStateException, as does any undo right after clear.
        if (history.isEmpty()) {
            throw new IllegalStateException("Check failed.".toString());
        } else {
            current = history.remove(history.size() - 1);
        }
    }

    @Override
    public final T getCurrent() {
        return current;
    }

    @Override
    public final void onEnter() {
    }

    @Override
    public void onExit() {
    }
}
