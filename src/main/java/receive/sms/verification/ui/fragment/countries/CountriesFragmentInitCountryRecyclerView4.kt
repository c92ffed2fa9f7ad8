package receive.sms.verification.ui.fragment.countries

import app.core.SessionState
import kotlin.jvm.internal.Lambda

/**
 * Error callback that shows a generic snackbar on the fragment's root view, ignoring its argument.
 */
internal class CountriesFragmentInitCountryRecyclerView4(val fragment: CountriesFragment) :
    Lambda<Any?>(1),
    (Any?) -> Any? {
    override fun invoke(p0: Any?): Any? {
        val root = fragment.binding!!.root
        SessionState.Helpers.showSnackbar(
            root,
            "Something wrong..."
        )
        return Unit
    }
}
