/*
 * Declares index-based node edits (insert, move, remove, set), a current node with undo, and enter
 * and exit hooks.
 */
package app.runtime;

public interface ChangeTracker<N> {
    void insert(int i, N n);

    void setCurrent(N node);

    void onEnter();

    void clear();

    void move(int i, int i2, int i3);

    void remove(int i, int i2);

    void undo();

    void set(int i, N n);

    N getCurrent();

    void onExit();
}
