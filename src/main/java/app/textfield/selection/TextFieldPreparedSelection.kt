package app.textfield.selection

import androidx.compose.ui.text.input.TextFieldValue
import b0.x_2
import jl.l_2
import l1.m_2
import q1.n_2

/**
 * Selection helper working on the text and selection of a text field value.
 *
 * @param currentValue value that contains the text to select
 * @param offsetMapping converts raw offsets to transformed offsets and back
 * @param layoutResultProxy layout of the text field, if any
 */
class TextFieldPreparedSelection(
    val currentValue: TextFieldValue,
    offsetMapping: n_2,
    val layoutResultProxy: x_2?,
    state: DragState
) : TextFieldSelectionState<TextFieldPreparedSelection>(
    initialText = currentValue.a,
    initialSelection = currentValue.b,
    layoutResult = layoutResultProxy?.a,
    offsetMapping,
    state
) {

    fun getOffsetForLineMove(textLayoutResultProxy: x_2, maxHeightSize: Int): Int {

        // Without both b and c, the fixed u0.d_2.e box is used.
        val boundingBox = if (textLayoutResultProxy.b != null && textLayoutResultProxy.c != null) {
            textLayoutResultProxy.c!!.w(textLayoutResultProxy.b!!, true)
        } else {
            u0.d_2.e
        }

        // Reads currentValue, not the mutable selection, so later moves on this object do not
        // change the result.
        val initialOffset = offsetMapping.originalToTransformed((currentValue.b and 0xffffffffL).toInt())
        val textLayoutResult = textLayoutResultProxy.a
        val textCaretRect = textLayoutResult.c(initialOffset)

        val boundingBoxSize = j3.d_2.l(boundingBox.c(), boundingBox.b())
        // Moves from the caret's vertical position by maxHeightSize multiples of the box
        // dimension, keeping the caret's x.
        val newPositionInRect = u0.f_2.b(boundingBoxSize) * maxHeightSize + textCaretRect.b
        val newPositionOffset =
            textLayoutResult.j(com.google.gson.internal.a_2.c(textCaretRect.a, newPositionInRect))
        return offsetMapping.transformedToOriginal(newPositionOffset)
    }

    fun runIfCollapsed(block: l_2<TextFieldPreparedSelection, Unit>) {
        dragState.dragPosition = null
        // The remembered x is cleared even when empty text makes this a no-op.
        if (text.a.isNotEmpty()) {
            // block runs only when m_2.a(selection) holds, and otherwise deleteAroundSelection
            // runs instead.
            if (m_2.a(selection)) {
                block.invoke(this)
            } else {
                deleteAroundSelection()
            }
        }
    }
}
