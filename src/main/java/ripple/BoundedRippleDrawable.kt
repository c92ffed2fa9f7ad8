/*
 * A ripple drawable with a black color that gets a white mask only when bounded. An unbounded one
 * reports itself projected only while its dirty bounds are being computed.
 */
package ripple

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.RippleDrawable

class BoundedRippleDrawable(
    val bounded: Boolean
) : RippleDrawable(
    ColorStateList.valueOf(Color.BLACK), null, if (bounded) ColorDrawable(Color.WHITE) else null
) {
    var rippleColor: Long? = null

    @JvmField
    var radius: Int? = null

    var projected = false

    /**
     * The flag is set only around the super call and is reset afterwards. So for an unbounded
     * ripple, isProjected returns true only inside that call.
     */
    override fun getDirtyBounds(): Rect {
        if (!bounded) {
            projected = true
        }
        val result = super.getDirtyBounds()
        projected = false
        return result
    }

    override fun isProjected(): Boolean {
        return projected
    }

    object Api {
        fun setRippleRadius(rippleDrawable: RippleDrawable, radius: Int) {
            rippleDrawable.radius = radius
        }
    }

}
