package numbers

import functions.ValueConsumer
import lambdas.OneArgLambda

/**
 * Passes each accepted value, null included, straight to the wrapped lambda.
 */
class FunctionConsumer(private val function: OneArgLambda) : ValueConsumer {
    override fun accept(value: Any?) {
        function.invoke(value)
    }
}
