package app.callbacks

import consumers.ValueConsumer

/**
 * SwitchConsumerSix implements `ValueConsumer` with a switch-like branching mechanism.
 * Every branch invokes the callback with the accepted value.
 *
 * @param selector Drives the branching logic within the accept method (akin to a switch).
 * @param callback A lambda function that is invoked when a value is accepted.
 */
class SwitchConsumerSix(
    @JvmField val selector: Int, // Determines which section of code to run
    @JvmField val callback: (Any?) -> Any // Called with the accepted value in each case
) : ValueConsumer { // SwitchConsumerSix implements the ValueConsumer interface

    /**
     * The method invoked when the consumer receives a new value.
     *
     * @param value The object of any type being consumed.
     */
    override fun accept(
        value: Any?
    ) {
        // Cases 0 through 6 and the default are identical, so a selector of 7 or -3 behaves like
        // 0. The selector would only matter if one branch were given different work. Null values
        // are forwarded as they are.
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
            6 -> {
                callback.invoke(value)
            }
            else -> {
                callback.invoke(value)
            }
        }
    }
}
