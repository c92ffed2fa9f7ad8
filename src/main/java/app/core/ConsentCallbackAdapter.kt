package app.core

import app.consent.ConsentGatheringCompleteHandler
import app.core.ConsentInformationHolder.ConsentGatheringListener

class ConsentCallbackAdapter(
    val listener: ConsentGatheringListener
) : dc.b_2.a_2 {

    /**
     * Throws unless the listener is a ConsentGatheringCompleteHandler.
     */
    override fun a(info: dc.f_2?) {
        (listener as ConsentGatheringCompleteHandler).onConsentGatheringComplete(info)
    }

}
