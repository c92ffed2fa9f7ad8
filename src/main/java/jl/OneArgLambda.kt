package jl

/** Kotlin's `Function1` under its shrunk name: a function object of one argument, e.g. an observer `(result) -> Unit`. */
typealias OneArgLambda = (Any?) -> Any

/** Kotlin's `Function0` under its shrunk name. */
typealias DialogAction = () -> Any
