/*
 * Applies caret and editing commands to mutable text and a packed selection, both seeded from the
 * constructor. Every move and delete method first clears dragState.dragPosition, the shared field
 * that lets consecutive jumpByLinesOffset calls keep one horizontal position. Layout is queried
 * with offsets from originalToTransformed, and the visual and line moves map answers back through
 * transformedToOriginal; moves that need layoutResult do nothing when it is null. A successful
 * move collapses the selection to one offset.
 */
package app.textfield.selection

import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.style.ResolvedTextDirection
import app.compose.colors.f_2
import l1.m_2
import q1.n_2
import java.text.BreakIterator

// A packed selection or range keeps its start in the high 32 bits and its end in the low 32 bits.
abstract class TextFieldSelectionState<T : TextFieldSelectionState<T>>(
    val initialText: l1.a_2,
    val initialSelection: Long,
    val layoutResult: TextLayoutResult?,
    val offsetMapping: n_2,
    val dragState: DragState
) {
    /**
     * Every assignment, in setSelection or selectAll, stores a whole new f_2.f result.
     */
    var selection = initialSelection

    var text = initialText

    /**
     * Checks the direction at the selection's low-32-bit end; with no layoutResult the test is
     * null != Rtl, so it reads true.
     */
    val isLtr: Boolean
        get() = layoutResult?.k((selection and 0xffffffffL).toInt()) != ResolvedTextDirection.Rtl

    fun setSelection(start: Int, end: Int) {
        selection = f_2.f(start, end)
    }

    fun selectAll() {
        if (text.a.isNotEmpty()) {
            // Selects from 0 to the end of the text. With empty text nothing changes.
            selection = f_2.f(0, text.a.length)
        }
    }

    fun moveLeftVisually() {
        dragState.dragPosition = null
        if (text.a.isNotEmpty() && layoutResult != null) {
            // The caret moves from the low-32-bit end even when a range is selected, and
            // setSelection then collapses it.
            val newCursor = offsetMapping.originalToTransformed((selection and 0xffffffffL).toInt())
            val next = findPreviousOffset(layoutResult, newCursor)
            setSelection(next, next)
        }
    }

    fun moveRightVisually() {
        dragState.dragPosition = null
        if (text.a.isNotEmpty() && layoutResult != null) {
            val newCursor = offsetMapping.originalToTransformed((selection and 0xffffffffL).toInt())
            val next = findNextOffset(layoutResult, newCursor)
            setSelection(next, next)
        }
    }

    /**
     * Steps leftward until the high 32 bits of l, queried at offset clamped to the last index,
     * fall below offset: offset 5 giving 5 retries at 4, and 4 giving 3 returns
     * transformedToOriginal(3). Below 0 it returns 0 unmapped.
     */
    fun findPreviousOffset(textLayoutResult: TextLayoutResult, offset: Int): Int {
        if (offset < 0) return 0
        val offsetToConsider = offset.coerceAtMost(text.a.length - 1)
        val boundingBox = (textLayoutResult.l(offsetToConsider) shr 32).toInt()

        return if (boundingBox < offset) {
            offsetMapping.transformedToOriginal(boundingBox)
        } else {
            findPreviousOffset(textLayoutResult, offset - 1)
        }
    }

    /**
     * Mirror using the low 32 bits: offset 2 giving 4 returns transformedToOriginal(4), otherwise
     * offset + 1 is tried, and at or past initialText's length that length is returned.
     */
    fun findNextOffset(textLayoutResult: TextLayoutResult, offset: Int): Int {
        if (offset >= initialText.a.length) return initialText.a.length
        val offsetToConsider = offset.coerceAtMost(text.a.length - 1)
        val boundingBox = (textLayoutResult.l(offsetToConsider) and 0xffffffffL).toInt()

        return if (boundingBox > offset) {
            offsetMapping.transformedToOriginal(boundingBox)
        } else {
            findNextOffset(textLayoutResult, offset + 1)
        }
    }

    fun deleteAroundSelection() {
        dragState.dragPosition = null
        if (text.a.isNotEmpty()) {
            // delta is the whole length, so the clamps always yield 0 and the length: with length
            // 10, m_2.d(selection) 3 and m_2.c(selection) 6, the pieces [0, 3) and [6, 10) are
            // kept and the caret lands at 3.
            val delta = text.a.length
            text = text.subSequence(
                0.coerceAtLeast(m_2.d(selection) - delta), m_2.d(selection)
            ).a(
                text.subSequence(
                    m_2.c(selection), (m_2.c(selection) + delta).coerceAtMost(text.a.length)
                )
            )
            val collapsed = m_2.d(selection)
            setSelection(collapsed, collapsed)
        }
    }

    fun moveToPreviousWordStart() {
        dragState.dragPosition = null
        if (text.a.isNotEmpty()) {
            // Word moves collapse at the b0.m_2 result, starting from m_2.d(selection) here and
            // from m_2.c(selection) in moveToNextWordEnd.
            val lastStartOfWord = b0.m_2.F(m_2.d(selection), text.a)
            setSelection(lastStartOfWord, lastStartOfWord)
        }
    }

    fun moveToNextWordEnd() {
        dragState.dragPosition = null
        if (text.a.isNotEmpty()) {
            val nextEndOfWord = b0.m_2.E(m_2.c(selection), text.a)
            setSelection(nextEndOfWord, nextEndOfWord)
        }
    }

    fun moveToNextBoundary() {
        dragState.dragPosition = null
        if (text.a.isNotEmpty()) {
            val offset = text.a
            val selectionOffset = (selection and 0xffffffffL).toInt()

            // Character-instance boundaries work on raw offsets without offsetMapping; if
            // following finds none it returns DONE (-1) and the selection stays, as with preceding
            // in moveToPreviousBoundary. Text "ab" with the caret at 1 moves to 2.
            val breakIterator = BreakIterator.getCharacterInstance()
            breakIterator.setText(offset)

            val followingBoundaryAfterCaret = breakIterator.following(selectionOffset)
            if (followingBoundaryAfterCaret != -1) {
                setSelection(followingBoundaryAfterCaret, followingBoundaryAfterCaret)
            }
        }
    }

    fun moveToPreviousBoundary() {
        dragState.dragPosition = null
        if (text.a.isNotEmpty()) {
            val offset = text.a
            val selectionOffset = (selection and 0xffffffffL).toInt()

            val breakIterator = BreakIterator.getCharacterInstance()
            breakIterator.setText(offset)

            val followingBoundaryAfterCaret = breakIterator.preceding(selectionOffset)
            if (followingBoundaryAfterCaret != -1) {
                setSelection(followingBoundaryAfterCaret, followingBoundaryAfterCaret)
            }
        }
    }

    fun moveToLineStart() {
        dragState.dragPosition = null
        if (text.a.isNotEmpty() && layoutResult != null) {
            val textPosition = m_2.d(selection)
            // The line is found from the transformed m_2.d(selection); moveToLineEnd does likewise
            // from m_2.c(selection) with e(lineIndex, true).
            val lineIndex = layoutResult.f(offsetMapping.originalToTransformed(textPosition))
            val startOfLineIndex = offsetMapping.transformedToOriginal(layoutResult.h(lineIndex))
            setSelection(startOfLineIndex, startOfLineIndex)
        }
    }

    fun moveToLineEnd() {
        dragState.dragPosition = null
        if (text.a.isNotEmpty() && layoutResult != null) {
            val textPosition = m_2.c(selection)
            val lineIndex = layoutResult.f(offsetMapping.originalToTransformed(textPosition))
            val endOfLineIndex =
                offsetMapping.transformedToOriginal(layoutResult.e(lineIndex, true))
            setSelection(endOfLineIndex, endOfLineIndex)
        }
    }

    // Offset reached by moving the caret by the given number of lines, keeping the remembered x position.
    fun jumpByLinesOffset(textLayoutResult: TextLayoutResult, linesAmount: Int): Int {
        val currentOffset = offsetMapping.originalToTransformed((selection and 0xffffffffL).toInt())
        // Captured only when nothing is remembered, so repeated vertical jumps reuse one x until
        // another command clears it.
        if (dragState.dragPosition == null) {
            dragState.dragPosition = textLayoutResult.c(currentOffset).a
        }
        val targetLine = textLayoutResult.f(currentOffset) + linesAmount
        if (targetLine < 0) {
            return 0
        }
        val multiParagraph = textLayoutResult.b
        if (targetLine >= multiParagraph.f) {
            return text.a.length
        }
        val y = textLayoutResult.d(targetLine) - 1
        val x = dragState.dragPosition!!
        if (isLtr) {
            multiParagraph.d(targetLine)
            val paragraphInfos = multiParagraph.h
            val paragraphInfo =
                paragraphInfos[androidx.compose.ui.text.a_2.b(targetLine, paragraphInfos)] as l1.e_2
            // In LTR an x at or past p for the line, counted from paragraphInfo.d, returns
            // e(targetLine, true) without a position lookup.
            if (x >= paragraphInfo.a.p(targetLine - paragraphInfo.d)) {
                return textLayoutResult.e(targetLine, true)
            }
        }
        if (isLtr) {
            return offsetMapping.transformedToOriginal(
                textLayoutResult.j(com.google.gson.internal.a_2.c(x, y))
            )
        }
        multiParagraph.d(targetLine)
        val paragraphInfos = multiParagraph.h
        val paragraphInfo =
            paragraphInfos[androidx.compose.ui.text.a_2.b(targetLine, paragraphInfos)] as l1.e_2
        // RTL mirrors this with t: an x above it is looked up by position, else e(targetLine,
        // true) is returned.
        if (!(x <= paragraphInfo.a.t(targetLine - paragraphInfo.d))) {
            return offsetMapping.transformedToOriginal(
                textLayoutResult.j(com.google.gson.internal.a_2.c(x, y))
            )
        }
        return textLayoutResult.e(targetLine, true)
    }
}
