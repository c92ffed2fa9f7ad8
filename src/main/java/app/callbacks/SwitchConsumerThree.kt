package app.callbacks

import consumers.ValueConsumer

/**
 * SwitchConsumerThree implements `ValueConsumer` by using a selector-driven approach.
 * Every case simply invokes the callback.
 *
 * @param selector Determines which code path (case) to execute in the accept method.
 * @param callback A lambda function that receives the value passed to the consumer.
 */
class SwitchConsumerThree(
    @JvmField val selector: Int, // Could be any integer used in a when statement
    @JvmField val callback: (Any?) -> Any
) : ValueConsumer { // SwitchConsumerThree implements the ValueConsumer interface
    /**
     * Accepts a value and processes it according to the selector.
     * The logic does not differ between branches; all cases call the callback.
     *
     * @param value The object to be accepted and processed.
     */
    override fun accept(
        value: Any? // A nullable parameter of unknown type
    ) {
        // The selector is read on every call but cannot alter the outcome: cases 0 to 4 and the
        // default all forward the value once. Any exception thrown by the callback propagates
        // straight out of accept.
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
            else -> {
                callback.invoke(value)
            }
        }
    }
}
