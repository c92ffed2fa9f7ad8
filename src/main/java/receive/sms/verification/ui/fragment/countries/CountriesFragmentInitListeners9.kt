package receive.sms.verification.ui.fragment.countries

import kotlin.jvm.internal.Lambda

class CountriesFragmentInitListeners9 internal constructor(private val fragment: CountriesFragment) : Lambda<Unit>(1),
    (Unit) -> Unit {
    override fun invoke(it: Unit) {
        // Turns the private selection off; the Unit argument is never read.
        fragment.setPrivateSelected(false)
    }
}
