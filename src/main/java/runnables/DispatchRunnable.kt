package runnables

import android.view.View
import receive.sms.verification.ui.fragment.countries.CountriesFragment

/**
 * Deferred step on [target], chosen by [kind]. Kind 1 hides the countries screen's gift message,
 * posted 4 s after a successful claim.
 */
class DispatchRunnable(val kind: Int, val target: Any) : Runnable {
    override fun run() {
        if (kind == 1) {
            val fragment = target as CountriesFragment
            if (fragment.binding!!.tvMessage.visibility == View.VISIBLE)
                fragment.binding!!.tvMessage.visibility = View.GONE
        }
    }
}
