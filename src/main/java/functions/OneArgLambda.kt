package functions

/** Kotlin's `Function1` under another name: a function object of one argument. */
typealias OneArgLambda = (Any?) -> Any

/** RxJava's `Consumer` under another name, see [consumers.ValueConsumer]. */
typealias ValueConsumer = consumers.ValueConsumer
