package lambdas

/** Kotlin's `Function1` under another name: a function object of one argument. */
typealias OneArgLambda = (Any?) -> Any

/** Kotlin's `Function0` under another name. */
typealias DialogAction = () -> Any
