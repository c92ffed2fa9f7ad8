/*
 * Defines a read-only list whose sublists are views. A SubList keeps its source and a start
 * offset, checks its range once when created, and adds that offset to each index it reads.
 */
package collections

import util.ListChecks

/**
 * Read-only list whose sublists are views over the source list.
 */
interface ImmutableList<out E> : List<E>, Collection<E> {

    class SubList<T>(
        val source: ImmutableList<T>,
        val fromIndex: Int,
        toIndex: Int
    ) : AbstractList<T>(), ImmutableList<T> {

        init {
            ListChecks.checkRangeIndexes(fromIndex, toIndex, source.size)
        }

        override val size: Int = toIndex - fromIndex

        override fun get(index: Int): T {
            ListChecks.checkElementIndex(index, size)
            return source[fromIndex + index]
        }

        /**
         * Nested views point at the first source with summed offsets. For example, subList(2, 5)
         * of a view starting at 3 reads source indexes 5 to 7.
         */
        override fun subList(fromIndex: Int, toIndex: Int): List<T> {
            ListChecks.checkRangeIndexes(fromIndex, toIndex, size)
            return SubList(source, this.fromIndex + fromIndex, this.fromIndex + toIndex)
        }
    }
}
