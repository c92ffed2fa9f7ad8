package bindings

import dagger.hilt.internal.Preconditions

/** The state check of the Hilt fragment bases: `checkState(cond, msg)` = Hilt's `Preconditions.checkState`. */
object ViewBindings {
    @JvmStatic
    fun checkState(expression: Boolean, errorMessage: String) = Preconditions.checkState(expression, errorMessage)
}
