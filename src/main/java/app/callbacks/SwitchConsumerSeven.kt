package app.callbacks

import consumers.ValueConsumer

/**
 * SwitchConsumerSeven implements `ValueConsumer` by branching behavior based on a selector.
 * Every branch invokes the callback with the accepted value.
 *
 * @param selector Determines which branch is used when a value is accepted.
 * @param callback A lambda that is invoked with the accepted value.
 */
class SwitchConsumerSeven(
    @JvmField val selector: Int, // Controls which code path is executed
    @JvmField val callback: (Any?) -> Any // Called with the accepted value
) : ValueConsumer { // Implements the ValueConsumer interface

    /**
     * Accepts a new value and executes the associated logic based on the selector.
     *
     * @param value The value of any type (possibly null) that needs processing.
     */
    override fun accept(
        value: Any?
    ) {
        // Only 0 and 1 are listed, and both match the default, so every selector produces the same
        // single callback call with the unchanged value.
        when (selector) {
            0 -> {
                callback.invoke(value)
            }
            1 -> {
                callback.invoke(value)
            }
            else -> {
                callback.invoke(value)
            }
        }
    }
}
