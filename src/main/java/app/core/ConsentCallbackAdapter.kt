/*
 * Connects the consent form's dismissal callback to the gathering listener. Each dismissal's
 * FormError, or null when there is none, is passed on to onConsentGatheringComplete.
 */
package app.core

import app.consent.ConsentGatheringCompleteHandler
import app.core.ConsentInformationHolder.ConsentGatheringListener
import com.google.android.ump.ConsentForm
import com.google.android.ump.FormError

class ConsentCallbackAdapter(
    val listener: ConsentGatheringListener
) : ConsentForm.OnConsentFormDismissedListener {

    override fun onConsentFormDismissed(info: FormError?) {
        (listener as ConsentGatheringCompleteHandler).onConsentGatheringComplete(info)
    }

}
