/*
 * Shared ripple data: the given alpha, the bounded flag, an alpha animation starting at 0,
 * optional bounds and the ripple list.
 */
package ripple

import ripple.c_2
import app.runtime.d0_2
import app.runtime.y0_2
import java.util.ArrayList

class RippleState(
    rippleAlpha: d0_2,
    val bounded: Boolean
) {
    val alpha: y0_2<c_2> = rippleAlpha

    val alphaAnimation: androidx.compose.animation.core.a_2<Float, v.e_2> = aa.b_2.a(0.0F)

    var bounds: y.f_2? = null

    val ripples: ArrayList<Any?> = ArrayList()
}
