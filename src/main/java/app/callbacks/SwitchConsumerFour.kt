package app.callbacks

import consumers.ValueConsumer

/**
 * SwitchConsumerFour is a ValueConsumer whose `accept` method is driven by a selector-based
 * approach (similar to a `switch`). All paths invoke the same callback.
 *
 * @param selector An integer used to control which code path is executed.
 * @param callback A lambda function invoked when a value is accepted.
 */
class SwitchConsumerFour(
    @JvmField val selector: Int, // The switch-like identifier for different code paths
    @JvmField val callback: (Any?) -> Any
) : ValueConsumer { // Implements the ValueConsumer interface

    /**
     * Handles incoming value according to the selector-based logic.
     *
     * @param value The value (of any type, including null) to be processed.
     */
    override fun accept(
        value: Any?
    ) {
        // Cases 0 through 5 and the default are identical, so a selector outside that range, such
        // as -1 or 100, behaves exactly like 0. Exceptions from the callback are not caught here
        // and reach the caller of accept.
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
