package receive.sms.verification.ui.fragment.countries

import kotlin.jvm.internal.Lambda

internal class CountriesFragmentInitListeners3(val fragment: CountriesFragment) :
    Lambda<Any?>(1),
    (Any?) -> Any? {
    override fun invoke(p0: Any?): Any? {
        val binding = fragment.binding!!
        // Toggle the notification card
        val isVisible =
            fragment.binding!!.cvNotification.getVisibility() ==
                0
        // Flips VISIBLE (0) and GONE (8); any other state, such as INVISIBLE, counts as hidden and
        // becomes VISIBLE.
        val visibility = if (isVisible) 8 else 0
        binding.cvNotification.setVisibility(visibility)
        return Unit
    }
}
