package app.callbacks

import com.paypal.pyplcheckout.data.api.interfaces.VmLogoutListener
import com.paypal.pyplcheckout.ui.feature.home.viewmodel.MainPaysheetViewModel
import consumers.ValueConsumer

/**
 * TaggedConsumerTwo uses a `when` statement to choose a path
 * of code based on the provided `selector`. It references a `target` object, casting it to
 * Function1 for the callback usage. The second function, `onTaskCompleted()`, uses the same
 * `target` as a MainPaysheetViewModel.
 *
 * @param selector An integer used to determine which branch of code to execute.
 * @param target A Lambda (Function1) in some cases, casted to that type.
 */
class TaggedConsumerTwo(
    @JvmField val selector: Int, // Determines which branch of code to run
    @JvmField val target: Any // Object referencing a ViewModel or a lambda
) : ValueConsumer, VmLogoutListener {
    /**
     * The method called by a ValueConsumer interface. Each case
     * casts `target` to a lambda and invokes it with `value`.
     *
     * @param value An argument of any type that may be accepted or processed.
     */
    override fun accept(
        value: Any? // The argument is consumed; the logic does not rely on it except invocation
    ) {
        // Each branch casts target to Function1, so the selector is irrelevant to the outcome;
        // a target of any other type throws ClassCastException on every accept.
        when (selector) {
            0 -> {
                (target as (Any?) -> Any).apply {
                    invoke(value)
                }
            }

            1 -> {
                (target as (Any?) -> Any).apply {
                    invoke(value)
                }
            }

            2 -> {
                (target as (Any?) -> Any).apply {
                    invoke(value)
                }
            }

            3 -> {
                (target as (Any?) -> Any).apply {
                    invoke(value)
                }
            }

            4 -> {
                (target as (Any?) -> Any).apply {
                    invoke(value)
                }
            }

            5 -> {
                (target as (Any?) -> Any).apply {
                    invoke(value)
                }
            }

            else -> {
                (target as (Any?) -> Any).apply {
                    invoke(value)
                }
            }
        }
    }

    /**
     * Uses the same `target` object as a ViewModel, showing how
     * the same object is cast to different types depending on the context.
     */
    override fun onTaskCompleted() {
        // Here target must be a MainPaysheetViewModel. For one instance to serve both accept and
        // onTaskCompleted, its target must implement Function1 and also be a
        // MainPaysheetViewModel; otherwise, only one of the two roles works without a
        // ClassCastException.
        MainPaysheetViewModel.c(target as MainPaysheetViewModel)
    }
}
