package receive.sms.verification.ui.fragment.numbers

import receive.sms.verification.MyApplication

/**
 * The numbers listener that InterstitialCallback calls once the interstitial closes: it opens the
 * number the user tapped (see NumberClickListener).
 */
interface NumberItemListener : MyApplication.NumbersListener {
    fun launchItemClick()
}
