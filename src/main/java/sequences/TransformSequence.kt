package sequences

/**
 * A sequence which returns the results of applying the given [transformer] function to the values in the
 * underlying [sequence]
 */
internal class TransformSequence<T, R>(private val sequence: Sequence<T>, private val transformer: (T) -> R) : Sequence<R> {

    override fun iterator(): Iterator<R> = TransformIterator()

    /**
     * The transformer is applied on each next() call, so it runs again every time the sequence is
     * iterated.
     */
    private inner class TransformIterator : Iterator<R> {
        val iterator = sequence.iterator()

        override fun next(): R {
            return transformer(iterator.next())
        }

        override fun hasNext(): Boolean {
            return iterator.hasNext()
        }
    }
}
