package app.core

import android.content.Context
import la.b1_2

class ConsentInformationHolder(context: Context) {

    val consentInfo: b1_2 = la.a_2.a(context).b()

    fun hasConsent(): Boolean {
        val canRequest = consentInfo.c()
        val status = if (!canRequest) 0 else consentInfo.a.b.getInt("consent_status", 0)
        // Reports no consent whenever requests cannot be made yet.
        return status == 1 || status == 3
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
