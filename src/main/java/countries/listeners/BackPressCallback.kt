package countries.listeners

import android.view.View
import androidx.activity.OnBackPressedCallback
import receive.sms.verification.ui.fragment.countries.CountriesFragment

class BackPressCallback(private val fragment: CountriesFragment) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        // While llPrivate is visible, back calls selectFreeTab(true) and skips the b0.m_2.D
        // call.
        if (fragment.binding!!.llPrivate.visibility == View.VISIBLE)
            fragment.selectFreeTab(true)
        else
            b0.m_2.D(fragment).p()
    }
}
