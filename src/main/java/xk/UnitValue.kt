package xk

/** Kotlin's `Unit` as its compiled form names it: `UnitValue.INSTANCE` is what a function object returns for "no value". */
object UnitValue {
    @JvmField
    val INSTANCE: Unit = Unit
}
