package receive.sms.verification

import android.app.Activity

class InterstitialCallback(private val application: MyApplication, private val activity: Activity) :
    android.support.v4.media.b_2() {
    override fun m2() {
    }

    override fun n2() {
        application.numbersListener?.let { listener ->
            listener.launchItemClick()
        }

        // The shown ad is dropped; a replacement is requested only with consent.
        application.interstitialAd = null
        if (application.getConsentManager().hasConsent())
            application.loadInterstitialAd(activity)
    }

    // An ad that fails to show is handled as a closed one: the pending click still opens its
    // item, and a replacement is requested.
    override fun p2(adError: p8.b_2) {
        n2()
    }

    override fun q2() {
    }

    override fun s2() {
    }

}
