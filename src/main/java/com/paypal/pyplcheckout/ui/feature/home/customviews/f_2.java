/*
 * Routes each onEvent call to one of three view handlers, picked by the kind fixed at
 * construction. It passes the stored ViewGroup, cast to that handler's view type, along with the
 * event type and result data.
 */
package com.paypal.pyplcheckout.ui.feature.home.customviews;

import android.view.ViewGroup;

import com.paypal.pyplcheckout.common.events.EventListener;
import com.paypal.pyplcheckout.common.events.EventType;
import com.paypal.pyplcheckout.common.events.ResultData;

/* Event listener that forwards each event to the view handler selected by a. */
public final class f_2 implements EventListener {

    public final int a;

    public final ViewGroup b;

    /**
     * Takes the view first and the kind second, the reverse of the field order.
     */
    public f_2(ViewGroup viewGroup, int kind) {
        this.a = kind;
        this.b = viewGroup;
    }

    @Override
    public final void onEvent(EventType eventType, ResultData resultData) {
        int kind = this.a;
        ViewGroup viewGroup = this.b;
        switch (kind) {
            case 0:
                PayPalPoliciesAndRightsLinkView.w((PayPalPoliciesAndRightsLinkView) viewGroup, eventType, resultData);
                return;
            case 1:
                PayPalSnappingRecyclerView.k((PayPalSnappingRecyclerView) viewGroup, eventType, resultData);
                return;
            // Every kind except 0 and 1 lands here, so those listeners must hold a ShippingView.
            default:
                ShippingView.A((ShippingView) viewGroup, eventType, resultData);
                return;
        }
    }
}
