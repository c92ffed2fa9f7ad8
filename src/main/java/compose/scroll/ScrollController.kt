/*
 * Declares scrolling by pixels, a suspending scroll taking a MutatePriority and a block, and an
 * in-progress flag.
 */
package compose.scroll

import androidx.compose.foundation.MutatePriority
import functions.BlockFunction

interface ScrollController {

    fun scrollBy(pixels: Float): Float

    suspend fun scroll(scrollPriority: MutatePriority, block: BlockFunction)

    val isScrollInProgress: Boolean
}
