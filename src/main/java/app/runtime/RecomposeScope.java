/*
 * Tracks recomposable content with its composition, owner anchor, slot index, bit flags and
 * tracked instances and dependencies; invalidate forwards to the composition only when one is
 * attached.
 */
package app.runtime;

public final class RecomposeScope implements Invalidatable {
    public androidx.compose.runtime.a_2 composition;
    public int flags;
    public Anchor owner;
    public jl.p_2<? super Composer, ? super Integer, xk.i_2> content;
    public int slotIndex;
    public h0.a_2 trackedInstances;
    public h0.b_2 trackedDependencies;

    /**
     * Touches only bit 32; -33 is the mask with just that bit cleared, so the other flag bits keep
     * their values.
     */
    public final void setFlag(boolean state) {
        if (state) {
            this.flags |= 32;
        } else {
            this.flags &= -33;
        }
    }

    @Override
    public final void invalidate() {
        androidx.compose.runtime.a_2 composition = this.composition;
        if (composition != null) {
            composition.q(this, null);
        }
    }
}
