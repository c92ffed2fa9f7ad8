package app.core

import android.app.Activity
import app.consent.ConsentGatheringCompleteHandler
import com.google.android.gms.internal.consent_sdk.zzg
import la.b1_2
import la.l0_2
import la.m_2
import la.p_2
import la.q_2
import la.r_2
import la.s_2

/**
 * Shows the consent form only when the stored status doesn't already allow finishing, then reports
 * through the adapter.
 */
class ConsentGatherer(
    val activity: Activity,
    listener: ConsentGatheringCompleteHandler
) : dc.d_2 {

    val listener: ConsentInformationHolder.ConsentGatheringListener = listener

    override fun a() {
        // Adapter that forwards the form result to the listener
        val adapter = ConsentCallbackAdapter(listener)

        // If the stored consent status is 1 or 3, finish right away
        val consentInfo: b1_2 = la.a_2.a(activity).b()
        val canRequest = consentInfo.c()
        // Status reads as 0 whenever requests cannot be made yet.
        val status = if (canRequest) consentInfo.a.b.getInt("consent_status", 0) else 0


        // Same 1-or-3 test as ConsentInformationHolder.hasConsent; keep the two in step.
        if(status == 1 || status == 3) {
            adapter.a(null)
            return
        }

        val consentForm: r_2 = la.a_2.a(activity).c()
        l0_2.a()
        val onSuccess = p_2(activity, adapter)

        val onFailure = q_2(adapter)
        l0_2.a()
        val consentForm2 = consentForm.c.get() as s_2?
        if (consentForm2 == null) {
            // With no form loaded, the failure path runs and nothing is shown.
            onFailure.a(zzg(3, "No available form can be built.").a())
        } else {
            val builder = consentForm.a.zza_3() as f0.f_2
            builder.c = consentForm2
            (la.f_2(builder.b as la.e_2, consentForm2).a.zza_3() as m_2).b(onSuccess, onFailure)
        }
    }

}
