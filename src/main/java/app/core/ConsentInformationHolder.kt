/*
 * Wraps the library's ConsentInformation in one shared holder and reports whether ads may be
 * requested. getInstance builds the holder on first use under a lock, so the context from the
 * first call is the one kept. hasConsent and canRequestAds ask the library on every call rather
 * than caching an answer.
 */
package app.core

import android.content.Context
import com.google.android.ump.ConsentInformation
import com.google.android.ump.UserMessagingPlatform

class ConsentInformationHolder(context: Context) {

    val consentInformation: ConsentInformation = UserMessagingPlatform.getConsentInformation(context)

    /** The same as [hasConsent], as MainActivity and the ad callbacks ask it. */
    @get:JvmName("canRequestAds")
    val canRequestAds: Boolean
        get() = hasConsent()

    fun hasConsent(): Boolean {
        val canRequest = consentInformation.canRequestAds()
        // When ads cannot be requested the status counts as UNKNOWN, so the result is false even
        // if the stored status is OBTAINED.
        val status = if (!canRequest) ConsentInformation.ConsentStatus.UNKNOWN else consentInformation.consentStatus
        return status == ConsentInformation.ConsentStatus.NOT_REQUIRED || status == ConsentInformation.ConsentStatus.OBTAINED
    }

    companion object {

        @Volatile
        var INSTANCE: ConsentInformationHolder? = null

        fun getInstance(context: Context): ConsentInformationHolder =
            INSTANCE ?: synchronized(this) {
                INSTANCE ?: ConsentInformationHolder(context).also { INSTANCE = it }
            }
    }

    interface ConsentGatheringListener
}
