/*
 * Draws one ripple from the shared RippleState. It picks a radius, combines the color with the
 * animation's current value through n_2.b, and for bounded ripples wraps the draw call in calls on
 * the draw context. Subclasses decide how interactions add and remove ripples.
 */
package ripple

import ripple.d_2
import app.runtime.d0_2
import h1.e_2
import ul.u_2
import v0.n_2
import compose.modifiers.j_2
import y.k_2

abstract class AbstractRippleNode(
    rippleAlpha: d0_2,
    bounded: Boolean,
) : j_2 {
    val state = RippleState(rippleAlpha, bounded)

    abstract fun addRipple(interaction: k_2, scope: u_2)

    abstract fun removeRipple(interaction: k_2)

    fun drawIndication(drawScope: e_2, radius: Float, color: Long) = with(state) {
        val canvasScope = drawScope.a
        // A NaN radius makes d_2.a derive one from bounded and the canvas size; any other radius
        // goes through drawScope.M.
        val targetRadius = if (radius.isNaN()) d_2.a(drawScope, bounded, canvasScope.b()) else drawScope.M(radius)
        val alpha = alphaAnimation.c().toFloat()
        // An alpha of 0, below 0 or NaN draws nothing.
        if (alpha > 0) {
            val modulated = n_2.b(color, alpha)
            if (bounded) {
                val width = u0.f_2.d(canvasScope.b())
                val height = u0.f_2.b(canvasScope.b())
                val drawContext = canvasScope.b
                // The size read here is written back at the end, so the bounded branch leaves the
                // draw context's size as it found it.
                val previousSize = drawContext.b()
                drawContext.c().f()
                drawContext.a.b(1, 0.0F, 0.0F, width, height)
                x0.f_2.a_2.a(drawScope, modulated, targetRadius, 0L, 124)
                drawContext.c().o()
                drawContext.a(previousSize)
            } else {
                x0.f_2.a_2.a(drawScope, modulated, targetRadius, 0L, 124)
            }
        }
    }
}
