package app.callbacks

import consumers.ValueConsumer

/**
 * SwitchConsumerEight uses a selector-based approach for deciding which
 * code path to execute. Each path calls the passed callback with the accepted value.
 *
 * @param selector Decides which branch of code to run in accept().
 * @param callback A lambda function with a single argument, invoked in each branch.
 */
class SwitchConsumerEight(
    @JvmField val selector: Int,
    @JvmField val callback: (Any?) -> Any
) : ValueConsumer {

    /**
     * The method called by a ValueConsumer interface. Each case
     * invokes the callback with `value`.
     *
     * @param value An argument of any type that may be accepted or processed.
     */
    override fun accept(
        value: Any?
    ) {
        // All branches, 0 through 5 and the default, call the callback with the same value, so the
        // selector has no effect on the result. Exceptions from the callback propagate to the
        // caller of accept.
        when (selector) {
            0 -> {
                callback.invoke(value)
            }
            1 -> {
                callback.invoke(value)
            }
            2 -> {
                callback.invoke(value)
            }
            3 -> {
                callback.invoke(value)
            }
            4 -> {
                callback.invoke(value)
            }
            5 -> {
                callback.invoke(value)
            }
            else -> {
                callback.invoke(value)
            }
        }
    }
}
