package app.core

import android.app.Activity
import app.consent.ConsentGatheringCompleteHandler
import com.google.android.ump.ConsentInformation
import com.google.android.ump.UserMessagingPlatform

/**
 * Shows the consent form only when the stored status doesn't already allow finishing, then reports
 * through the adapter.
 */
class ConsentGatherer(
    val activity: Activity,
    listener: ConsentGatheringCompleteHandler
) : ConsentInformation.OnConsentInfoUpdateSuccessListener {

    val listener: ConsentInformationHolder.ConsentGatheringListener = listener

    override fun onConsentInfoUpdateSuccess() {
        // Adapter that forwards the form result to the listener
        val adapter = ConsentCallbackAdapter(listener)

        // If the stored consent status is 1 or 3, finish right away
        val consentInfo: ConsentInformation = UserMessagingPlatform.getConsentInformation(activity)
        val canRequest = consentInfo.canRequestAds()
        // Status reads as 0 whenever requests cannot be made yet.
        val status = if (canRequest) consentInfo.consentStatus else 0


        // Same 1-or-3 test as ConsentInformationHolder.hasConsent; keep the two in step.
        if(status == 1 || status == 3) {
            adapter.onConsentFormDismissed(null)
            return
        }

        UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity, adapter)
    }

}
