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

        // If the stored consent status is NOT_REQUIRED or OBTAINED, finish right away
        val consentInfo: ConsentInformation = UserMessagingPlatform.getConsentInformation(activity)
        val canRequest = consentInfo.canRequestAds()
        // Status reads as UNKNOWN whenever requests cannot be made yet.
        val status = if (canRequest) consentInfo.consentStatus else ConsentInformation.ConsentStatus.UNKNOWN


        // Same NOT_REQUIRED-or-OBTAINED test as ConsentInformationHolder.hasConsent; keep the two in step.
        if(status == ConsentInformation.ConsentStatus.NOT_REQUIRED || status == ConsentInformation.ConsentStatus.OBTAINED) {
            adapter.onConsentFormDismissed(null)
            return
        }

        UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity, adapter)
    }

}
