package app.textfield.selection

import androidx.compose.ui.unit.LayoutDirection
import v1.g_2
import x1.d_2

// Packed offsets and sizes keep x in the high 32 bits and y in the low 32 bits.
class HandlePositionProvider(val isStartHandle: Boolean, val offset: Long) : d_2 {
    override fun a(
        anchorBounds: g_2,
        windowSize: Long,
        layoutDirection: LayoutDirection,
        popupContentSize: Long
    ): Long {
        val baseOffsetX = anchorBounds.a
        val baseOffsetY = anchorBounds.b
        // The start handle shifts left by the popup width so its right edge meets the point.
        // Example: anchor x 100, offset x 20, width 30 gives 90 for start and 120 for end.
        return if (isStartHandle) {
            j3.d_2.k(
                baseOffsetX + (offset shr 32).toInt() - (popupContentSize shr 32).toInt(),
                baseOffsetY + (offset and 0xffffffffL).toInt()
            )
        } else {
            j3.d_2.k(baseOffsetX + (offset shr 32).toInt(), baseOffsetY + (offset and 0xffffffffL).toInt())
        }
    }
}
