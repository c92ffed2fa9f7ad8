package app.callbacks

import callables.Callback
import com.paypal.pyplcheckout.ui.utils.DialogMaker
import com.paypal.pyplcheckout.ui.utils.DialogPresets
import consumers.ValueConsumer
import lambdas.DialogAction
import lambdas.OneArgLambda

// target is a one-argument callback when used as a consumer and a dialog action when used as a click listener.
class DialogTagDispatcher(
    val target: Callback,
    val tag: Int
) : ValueConsumer, DialogMaker.PositiveClickListener {

    /**
     * Throws ClassCastException if target is not a OneArgLambda; null events still pass through.
     */
    override fun accept(event: Any?) {
        (target as OneArgLambda)(event)
    }

    override fun onPositiveClick(maker: DialogMaker) {
        // Throws ClassCastException unless target is a DialogAction.
        DialogPresets.d(target as DialogAction, maker)
    }
}
