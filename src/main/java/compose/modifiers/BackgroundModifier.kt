/*
 * Fills a background bounded by the shape and then calls d0(). When shape is the very instance
 * x_2.a, the color and brush fills go straight to x0.f_2.a_2 calls. Any other shape is turned into
 * an s_2 outline, and the outline's variant picks the draw call. After each shaped draw, the
 * outline and the size it was built for are cached. equals and hashCode treat two modifiers with
 * equal color, brush, alpha and shape as interchangeable.
 */
package compose.modifiers

import androidx.compose.ui.platform.InspectableValueKt
import androidx.compose.ui.platform.f0_2
import v0.b0_2
import v0.n_2
import v0.s_2
import v0.x_2

class BackgroundModifier(
    private val color: n_2?,
    private val shape: b0_2,
) : f0_2(InspectableValueKt.a), s0.f_2 {
    private val brush: v0.h_2? = null
    private val alpha: Float = 1f

    /**
     * Both caches are written together at the end of each shaped draw, so a non-null cachedSize
     * means cachedOutline has been set.
     */
    private var cachedOutline: s_2? = null
    private var cachedSize: u0.f_2? = null

    override fun h1.e_2.R() {
        // This is an identity check, so a shape that is only equal to x_2.a still goes through the
        // outline branch.
        if (shape === x_2.a) {
            if (color != null) {
                x0.f_2.a_2.f(this, color.a, 0L, 126)
            }
            if (brush != null) {
                x0.f_2.a_2.e(this, brush, 0L, 0L, alpha, null, 118)
            }
        } else {
            val drawScope = this.a
            val size = drawScope.b()
            val lastSize = cachedSize
            // The layout direction is not cached, so the outline is created again on each draw
            val s: s_2
            // Reuse needs a previous size, an equal size now and a null layoutDirection. On the
            // first draw cachedSize is null, so the outline is built.
            if (lastSize == null || size != lastSize.a || layoutDirection != null) {
                s = shape.a(drawScope.b(), layoutDirection, this)
            } else {
                // The !! relies on cachedOutline being written together with cachedSize at the end
                // of this branch.
                s = cachedOutline!!
            }

            if (color != null) {
                // Each s_2 variant gets its own call. b_2 uses its rect. c_2 prefers its round
                // rect and falls back to its rect with a single radius. a_2 passes its a directly.
                when (s) {
                    is s_2.b_2 -> {
                        val rect = s.a
                        z(color.a, com.google.gson.internal.a_2.c(rect.a, rect.b), j3.d_2.l(rect.c(), rect.b()), 1.0f, x0.h_2.a, null, 3)
                    }
                    is s_2.c_2 -> {
                        val roundRect = s.b
                        if (roundRect != null) {
                            S(roundRect, color.a, 1.0f, x0.h_2.a, null, 3)
                        } else {
                            val rect = s.a
                            // The radius taken from rect.h is passed twice to b0.t_2.d, so both
                            // corner axes get the same value.
                            val cornerRadius = u0.a_2.b(rect.h)
                            val snappedCornerArg =
                                b0.t_2.d(cornerRadius, cornerRadius)
                            A(color.a, com.google.gson.internal.a_2.c(rect.a, rect.b), j3.d_2.l(rect.b(), rect.a()), snappedCornerArg, x0.h_2.a, 1.0f, null, 3)
                        }
                    }
                    is s_2.a_2 -> {
                        S(s.a, color.a, 1.0f, x0.h_2.a, null, 3)
                    }
                }
            }
            if (brush != null) {
                when (s) {
                    is s_2.b_2 -> {
                        val rect = s.a

                        H(brush, com.google.gson.internal.a_2.c(rect.a, rect.b), j3.d_2.l((rect.c()), rect.b()), alpha, x0.h_2.a, null, 3)
                    }
                    is s_2.c_2 -> {
                        val roundRect = s.b
                        if (roundRect != null) {
                            C(roundRect, brush, alpha, x0.h_2.a, null, 3)
                        } else {
                            val rect = s.a
                            val cornerRadius = u0.a_2.b(rect.h)
                            val snappedCornerArg =
                                b0.t_2.d(cornerRadius,
                                    cornerRadius
                                )
                            N(brush, com.google.gson.internal.a_2.c(rect.a, rect.b), j3.d_2.l(rect.b(), rect.a()), snappedCornerArg, alpha, x0.h_2.a, null, 3)
                        }
                    }
                    is s_2.a_2 -> {
                        C(s.a, brush, alpha, x0.h_2.a, null, 3)
                    }
                }
            }
            // Stores the outline with a u0.f_2 built from the current size; the next draw compares
            // that wrapper's a with its own size.
            cachedOutline = s
            val drawnSize = drawScope.b()
            cachedSize = u0.f_2(drawnSize)
        }
        d0()
    }

    /**
     * Anything that is not a BackgroundModifier, null included, is unequal, and the two cache
     * fields are never compared.
     */
    override fun equals(other: Any?): Boolean {
        val otherBackground = other as? BackgroundModifier ?: return false
        return color == otherBackground.color &&
                brush == otherBackground.brush &&
                alpha == otherBackground.alpha &&
                shape == otherBackground.shape
    }

    override fun hashCode(): Int {
        // Hashes the same four fields as equals, with a null color or brush counting as 0, so
        // equal modifiers get equal hashes.
        var result = color?.hashCode() ?: 0
        result = 31 * result + (brush?.hashCode() ?: 0)
        result = 31 * result + alpha.hashCode()
        result = 31 * result + shape.hashCode()
        return result
    }

    override fun toString(): String {
        return "Background(color=$color, brush=$brush, alpha = $alpha, shape=$shape)"
    }
}
