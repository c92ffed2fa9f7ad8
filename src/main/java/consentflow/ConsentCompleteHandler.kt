/*
 * Finishes MainActivity's consent step: a failure is written to the log and, with or without one,
 * ads start if consent allows requesting them.
 */
package consentflow

import android.util.Log
import app.consent.ConsentGatheringCompleteHandler
import com.google.android.ump.FormError
import receive.sms.verification.MyApplication
import receive.sms.verification.ui.activity.main.MainActivity

/** When consent gathering ends, logs an error if there was one and starts the ads once they may be requested. */
class ConsentCompleteHandler(private val activity: MainActivity) : ConsentGatheringCompleteHandler {
    override fun onConsentGatheringComplete(error: FormError?) {
        if (error != null) {
            Log.w("MainActivity", "${error.errorCode}: ${error.message}")
        }
        // The application must be MyApplication, or the cast throws; ads still start after an
        // error when requests are allowed.
        if ((activity.applicationContext as MyApplication).googleMobileAdsConsentManager.canRequestAds) {
            activity.initAds()
        }
    }
}
