package countries.listeners

import android.view.View
import receive.sms.verification.ui.fragment.countries.CountriesFragment

class HideViewRunnable(private val fragment: CountriesFragment) : Runnable {
    override fun run() {
        // Hides dateText only while it is visible. This throws if binding is null.
        if (fragment.binding!!.dateText.visibility == View.VISIBLE)
            fragment.binding!!.dateText.visibility = View.GONE
    }
}
