package app.callbacks

import consumers.ValueConsumer

/**
 * SwitchConsumerFive implements `ValueConsumer` using a selector-based branching strategy
 * (like a switch). Each case invokes the same callback.
 *
 * @param selector Determines which code path is executed in the accept method.
 * @param callback A lambda invoked whenever a value is passed to `accept`.
 */
class SwitchConsumerFive(
    @JvmField val selector: Int, // Controls which branch of code is executed
    @JvmField val callback: (Any?) -> Any
) : ValueConsumer { // SwitchConsumerFive implements the ValueConsumer interface

    /**
     * Processes each accepted value according to the selector-based logic.
     * Each case simply invokes the same callback.
     *
     * @param value The value of any type (including null) that is passed into this method.
     */
    override fun accept(value: Any?) {
        // Every branch, 0 through 5 and the default, forwards the same value to the same callback,
        // so changing the selector never changes behaviour. Each accepted value reaches the
        // callback exactly once, and its exceptions are not caught.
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
