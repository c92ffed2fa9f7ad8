/*
 * Pairs a stroke width with a brush. Width equality goes through v1.d_2.a, the hash uses the raw
 * float bits, and toString formats the width with v1.d_2.j.
 */
package compose.modifiers

import v0.c0_2

/**
 * The c0_2 argument is stored as a v0.h_2.
 */
class BorderStroke(val width: Float, brush: c0_2) {
    val brush: v0.h_2 = brush

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BorderStroke) return false

        if (!v1.d_2.a(width, other.width)) return false
        if (brush != other.brush) return false

        return true
    }

    override fun hashCode(): Int {
        var result = width.toBits()
        result = 31 * result + brush.hashCode()
        return result
    }

    override fun toString(): String {
        return "BorderStroke(width=${v1.d_2.j(width)}, brush=$brush)"
    }
}
