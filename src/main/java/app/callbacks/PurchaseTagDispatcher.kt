package app.callbacks

import consumers.ValueConsumer

// Forwards every received value to callback; tag only tells apart the call sites that share this class.
class PurchaseTagDispatcher(val tag: Int, val callback: (Any?) -> Any) :
    ValueConsumer {

    override fun accept(event: Any?) {
        // The event is passed on unchanged, null included; tag is never read here.
        callback(event)
    }
}
