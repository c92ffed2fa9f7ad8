package app.callbacks

import callables.Callback
import com.paypal.pyplcheckout.ui.utils.DialogMaker
import com.paypal.pyplcheckout.ui.utils.DialogPresets
import consumers.ValueConsumer

// target is a one-argument callback when used as a consumer and a dialog action when used as a click listener.
class DialogTagDispatcher(
    val target: Callback,
    val tag: Int
) : ValueConsumer, DialogMaker.PositiveClickListener {

    /**
     * Throws ClassCastException if target is not a Function1; null events still pass through.
     */
    override fun accept(event: Any?) {
        (target as (Any?) -> Any)(event)
    }

    override fun onPositiveClick(maker: DialogMaker) {
        // Throws ClassCastException unless target is a Function0.
        DialogPresets.d(target as () -> Any, maker)
    }
}
