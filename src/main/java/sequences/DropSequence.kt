/*
 * Drops leading values lazily: nothing is skipped until an iterator is asked for a value. Each
 * iterator keeps its own counter, which hasNext and next share, so the skipping runs at most count
 * times per iterator, whichever method is called first.
 */
package sequences

/**
 * A sequence that skips the first [count] values of the underlying [sequence] and returns the rest.
 * If the underlying has [count] values or fewer, the result is empty.
 */
internal class DropSequence<T>(
    private val sequence: Sequence<T>,
    private val count: Int
) : Sequence<T> {

    init {
        // A negative count would make the skip loops do nothing, so it is rejected at construction
        // with an IllegalArgumentException.
        require(count >= 0) { "count must be non-negative, but was $count." }
    }

    // On overflow the drop is wrapped instead of being merged into a single count
    fun drop(n: Int): Sequence<T> = (count + n).let { if (it < 0) DropSequence(this, n) else DropSequence(sequence, it) }

    /**
     * Each iterator keeps its own drop counter, so the same sequence can be iterated again from
     * the start.
     */
    override fun iterator(): Iterator<T> = object : Iterator<T> {
        var left = count
        val iterator = sequence.iterator()

        override fun next(): T {
            // Skip the values that still have to be dropped
            while (left > 0 && iterator.hasNext()) {
                iterator.next()
                left--
            }
            // Throws whatever the underlying iterator throws once it runs out.
            return iterator.next()
        }

        // Skipping happens here too, so hasNext() alone is enough to see that nothing is left
        // after the drop.
        override fun hasNext(): Boolean {
            while (left > 0 && iterator.hasNext()) {
                iterator.next()
                left--
            }
            return iterator.hasNext()
        }
    }
}
