/*
 * Each call to iterator() runs the suspending block again from its start.
 */
package sequences

internal class BuilderSequence(private val block: suspend SequenceScope<Any>.() -> Unit) : Sequence<Any> {
    override fun iterator(): Iterator<Any> = iterator(block)
}
