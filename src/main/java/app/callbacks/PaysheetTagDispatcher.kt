package app.callbacks

import com.paypal.pyplcheckout.common.events.Events
import com.paypal.pyplcheckout.data.api.interfaces.SDKInterceptFinishListener
import com.paypal.pyplcheckout.data.api.interfaces.Status
import com.paypal.pyplcheckout.ui.feature.home.viewmodel.MainPaysheetViewModel
import consumers.ValueConsumer

// payload is a one-argument callback when used as a consumer and the paysheet events when used as an intercept listener.
class PaysheetTagDispatcher(val tag: Int, val payload: Any) :
    ValueConsumer, SDKInterceptFinishListener {

    /**
     * Throws ClassCastException unless payload is a Function1; events, null included, pass
     * unchanged.
     */
    override fun accept(event: Any?) {
        (payload as (Any?) -> Any)(event)
    }

    override fun onSDKInterceptComplete(status: Status) {
        // Throws ClassCastException unless payload is an Events; status is passed on as received.
        MainPaysheetViewModel.z(payload as Events, status)
    }
}
