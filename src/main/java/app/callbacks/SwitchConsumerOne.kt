package app.callbacks

import consumers.ValueConsumer

/**
 * SwitchConsumerOne is an implementation of ValueConsumer that dispatches incoming values
 * on a selector integer and hands them to a lambda callback in the `accept` method.
 *
 * @param selector An integer value representing the switch case selector.
 * @param callback A lambda function that is invoked with the accepted value.
 */
class SwitchConsumerOne(
    @JvmField val selector: Int, // Immutable selector for switch cases
    @JvmField val callback: (Any?) -> Any // Immutable lambda callback
) : ValueConsumer { // Implements the ValueConsumer interface
    /**
     * Accept a new value and process it based on the switch logic defined.
     *
     * @param value The value of type `Any?` that will be passed to the lambda and processed.
     */
    override fun accept(
        value: Any? // Nullable Any type to handle various kinds of input
    ) {
        // Use a switch-like mechanism to determine which logic to execute based on the selector.
        when (selector) {
            // Every branch, including the default, makes the same single call, so any selector
            // value, whether negative or above 4, gives identical behaviour. Keep each case
            // invoking the callback exactly once per accepted value, with null passed through
            // unchanged, or callers relying on one call per value will see a different count.
            0 -> {
                // Invoke the lambda callback with the provided value
                callback.invoke(value)
            }
            1 -> {
                // Invoke the lambda callback with the provided value
                callback.invoke(value)
            }
            2 -> {
                // Invoke the lambda callback with the provided value
                callback.invoke(value)
            }
            3 -> {
                // Invoke the lambda callback with the provided value
                callback.invoke(value)
            }
            4 -> {
                // Invoke the lambda callback with the provided value
                callback.invoke(value)
            }
            else -> {
                // If no specific selector is matched, just invoke the callback
                callback.invoke(value)
            }
        }
    }
}
