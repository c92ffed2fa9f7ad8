/*
 * Error callback that reports any failure with a fixed snackbar on the fragment's root view.
 * binding must be non-null when it runs, or the !! throws.
 */
package receive.sms.verification.ui.fragment.countries

import app.core.SessionState
import kotlin.jvm.internal.Lambda

/**
 * Error callback that shows a generic snackbar on the fragment's root view, ignoring its argument.
 */
internal class CountryShowMoreErrorHandler(val fragment: CountriesFragment) :
    Lambda<Any?>(1),
    (Any?) -> Any? {
    override fun invoke(error: Any?): Any? {
        val root = fragment.binding!!.root
        SessionState.Helpers.showSnackbar(
            root,
            "Something wrong..."
        )
        return Unit
    }
}
