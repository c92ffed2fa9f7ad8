package sequences

internal class GeneratorSequence<T : Any>(private val seed: () -> T?, private val getNextValue: (T) -> T?) : Sequence<T> {

    /**
     * Each iterator calls seed() again. Nothing runs until hasNext() or next() is first called.
     */
    override fun iterator(): Iterator<T> = object : Iterator<T> {
        private var nextItem: T? = null

        // -2 -> initial, nothing computed yet
        // -1 -> next value not computed yet
        // 0 -> done, nothing
        // 1 -> value available
        private var State = -2

        private fun computeNext() {
            // Only the state -2 uses seed(). Any later call builds on the last value returned.
            nextItem = if (State == -2) seed() else getNextValue(nextItem!!)
            State = if (nextItem == null) 0 else 1
        }

        override fun next(): T {
            // Once the state is 0 it never changes, so a finished iterator stays finished.
            if (State < 0) {
                computeNext()
            }

            if (State == 0)
                throw NoSuchElementException()

            val result = nextItem as T
            // nextItem is kept because the following value is computed from it;
            //  only the state is reset to repeat computeNext
            State = -1
            return result
        }

        override fun hasNext(): Boolean {
            if (State < 0) {
                computeNext()
            }

            return State == 1
        }
    }
}
