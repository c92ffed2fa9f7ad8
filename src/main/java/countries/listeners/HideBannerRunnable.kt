package countries.listeners

import android.view.View
import receive.sms.verification.ui.fragment.countries.CountriesFragment

class HideBannerRunnable(private val fragment: CountriesFragment) : Runnable {
    override fun run() {
        // Hides tvMessage only while it is visible. This throws if binding is null.
        if (fragment.binding!!.tvMessage.visibility == View.VISIBLE)
            fragment.binding!!.tvMessage.visibility = View.GONE
    }
}
