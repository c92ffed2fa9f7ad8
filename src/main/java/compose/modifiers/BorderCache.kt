/*
 * Holds four nullable drawing objects: an image bitmap, a canvas, a canvas draw scope and a path.
 * Only borderPath can be reassigned, and the other three stay null as declared. Equality compares
 * all four fields by value.
 */
package compose.modifiers

import v0.r_2
import v0.u_2

class BorderCache {
    val imageBitmap: r_2? = null
    val canvas: v0.j_2? = null
    val canvasDrawScope: x0.a_2? = null
    var borderPath: u_2? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BorderCache) return false

        if (imageBitmap != other.imageBitmap) return false
        if (canvas != other.canvas) return false
        if (canvasDrawScope != other.canvasDrawScope) return false
        if (borderPath != other.borderPath) return false

        return true
    }

    /**
     * Combines the four hashes with 31 as the multiplier and 0 for null, which matches equals.
     */
    override fun hashCode(): Int {
        var result = imageBitmap?.hashCode() ?: 0
        result = 31 * result + (canvas?.hashCode() ?: 0)
        result = 31 * result + (canvasDrawScope?.hashCode() ?: 0)
        result = 31 * result + (borderPath?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "BorderCache(imageBitmap=$imageBitmap, canvas=$canvas, canvasDrawScope=$canvasDrawScope, borderPath=$borderPath)"
    }
}
