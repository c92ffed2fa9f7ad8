/*
 * Declares the operations a composition walks through while running composable code: opening and
 * closing groups and scopes, reading and updating slots, comparing values to learn whether work
 * can be skipped, creating and applying nodes, consuming locals, and recording side effects. The
 * nested Companion holds a single shared marker object.
 */
package app.runtime;

import androidx.compose.runtime.ComposerImpl;

import kotlin.coroutines.CoroutineContext;

public interface Composer {

    void endGroup();

    RecomposeScope getRecomposeScope();

    void startGroup(int key);

    Object nextSlot();

    boolean changed(float value);

    void endNode();

    SlotTable getSlotTable();

    boolean getInserting();

    ComposerImpl startScope(int key);

    void endReplaceableGroup();

    boolean getSkipping();

    Object consume(LocalKey key);

    void endReusableGroup();

    ChangeTracker<?> getChangeTracker();

    <T> void createNode(jl.a_2<? extends T> factory);

    <V, T> void apply(V value, jl.p_2<? super T, ? super V, xk.i_2> block);

    void flush();

    CoroutineContext getCoroutineContext();

    void disposeUnused();

    void updateSlot(Object obj);

    int getKeyHash();

    void recordSideEffect(jl.a_2<xk.i_2> effect);

    void skipToGroupEnd();

    void useNode();

    boolean changedObject(Object obj);

    void recordUsed(Invalidatable invalidatable);

    final class Companion {
        /**
         * One instance is created in the static initializer and shared by every user of the field.
         */
        public static final EmptyMarker emptyMarker;

        public static final class EmptyMarker {
            @Override
            public final String toString() {
                // This toString is the marker's only behaviour, so it shows as Empty wherever it
                // is printed.
                return "Empty";
            }
        }

        static {
            emptyMarker = new EmptyMarker();
        }
    }
}
