package receive.sms.verification

import android.app.Activity
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback

class InterstitialCallback(private val application: MyApplication, private val activity: Activity) :
    FullScreenContentCallback() {
    override fun onAdClicked() {
    }

    override fun onAdDismissedFullScreenContent() {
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
    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        onAdDismissedFullScreenContent()
    }

    override fun onAdImpression() {
    }

    override fun onAdShowedFullScreenContent() {
    }

}
