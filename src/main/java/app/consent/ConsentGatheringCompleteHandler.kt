/*
 * A single-method callback that extends ConsentInformationHolder's listener type, so one object
 * can be registered as either.
 */
package app.consent

import app.core.ConsentInformationHolder
import com.google.android.ump.FormError

/** Hears the end of consent gathering: [error] is null when consent was gathered (or not needed). */
interface ConsentGatheringCompleteHandler : ConsentInformationHolder.ConsentGatheringListener {
    fun onConsentGatheringComplete(error: FormError?)
}
