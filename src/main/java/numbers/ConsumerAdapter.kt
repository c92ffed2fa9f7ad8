package numbers

import functions.ValueConsumer
import lambdas.OneArgLambda

class ConsumerAdapter(private val function: OneArgLambda) : ValueConsumer {
    override fun accept(value: Any?) {
        // Every value, null included, goes to the lambda unchanged.
        function.invoke(value)
    }
}
