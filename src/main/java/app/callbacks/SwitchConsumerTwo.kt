package app.callbacks

import consumers.ValueConsumer

/**
 * SwitchConsumerTwo implements `ValueConsumer` using a selector-based approach.
 * The `selector` determines which switch case runs,
 * and the `callback` is a lambda invoked with the consumed value.
 *
 * @param selector An integer that selects a specific code or operation to be performed.
 * @param callback A lambda function that takes a single argument (the consumed value).
 */
class SwitchConsumerTwo(
    @JvmField val selector: Int, // Public constructor parameter that selects the branch logic
    @JvmField val callback: (Any?) -> Any // Public constructor parameter for the lambda callback
) : ValueConsumer { // Implements the ValueConsumer interface
    /**
     * Called when the consumer has a new value to process.
     *
     * @param value The value to be processed, of any type (nullable).
     */
    // Method override from the ValueConsumer interface
    override fun accept(
        value: Any? // Nullable Any type to represent any possible data
    ) {
        // A when-block that mimics a switch-like structure
        when (selector) { // Using the selector value to determine which case to run
            // All seven branches make the same call, so the selector never changes what happens to
            // the value. Cases 0 through 5 are listed, and everything else, negatives included,
            // reaches the default.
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
            // Default case for any selector value that doesn't match the above
            else -> {
                // The value, null included, is forwarded unchanged; nothing here filters or
                // converts it before the callback sees it.
                callback.invoke(value)
            }
        }
    }
}
