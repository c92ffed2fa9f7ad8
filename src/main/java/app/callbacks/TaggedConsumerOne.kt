package app.callbacks

import blocks.BlockRunner
import consumers.ValueConsumer
import workers.WorkerHost

/**
 * TaggedConsumerOne uses a selector to decide which code branch to execute
 * when a value is accepted. It holds a `target` object, which `accept` casts to
 * `Function1` and `call` casts to `WorkerHost`.
 *
 * @param selector An integer that acts like a switch for picking a code path.
 * @param target An object that can be cast to `Function1`, typically holding
 *               a callback to be invoked with the consumed value.
 */
class TaggedConsumerOne(
    @JvmField val selector: Int, // Select code path in accept method
    @JvmField val target: Any // Cast to a lambda or to a WorkerHost depending on the caller
) : ValueConsumer, BlockRunner.Block { // Implements both interfaces

    /**
     * Accepts a value and processes it based on the selected code path.
     * Each case invokes the same callback.
     *
     * @param value The value (of any type) to be consumed or processed.
     */
    override fun accept(
        value: Any?
    ) {
        // accept requires target to implement Function1; otherwise every branch throws
        // ClassCastException, whatever the selector. The cast happens per call, so a wrongly typed
        // target fails on first use, not at construction.
        when (selector) {
            0 -> {
                (target as (Any?) -> Any).apply {
                    // Invoke the lambda with the accepted value
                    invoke(value)
                }
            }

            1 -> {
                (target as (Any?) -> Any).apply {
                    invoke(value)
                }
            }

            2 -> {
                (target as (Any?) -> Any).apply {
                    invoke(value)
                }
            }

            3 -> {
                (target as (Any?) -> Any).apply {
                    invoke(value)
                }
            }

            else -> {
                (target as (Any?) -> Any).apply {
                    invoke(value)
                }
            }
        }
    }

    /**
     * Treats `target` as a [WorkerHost] and runs its worker.
     *
     * @return Always null.
     */
    override fun call(): Any? {
        (target as WorkerHost).worker.run()
        // call expects a WorkerHost target instead; run() is invoked directly on the calling
        // thread, and the result is always null.
        return null
    }
}
