/*
 * Lets one EventListener class serve three receivers. The kind set at construction decides which
 * static handler gets the target, the event type and the result data on every onEvent call. The
 * target is cast on each event, so its type must match the kind.
 */
package com.paypal.pyplcheckout.ui.feature.home.customviews;

import com.paypal.pyplcheckout.common.events.EventListener;
import com.paypal.pyplcheckout.common.events.EventType;
import com.paypal.pyplcheckout.common.events.ResultData;
import com.paypal.pyplcheckout.ui.feature.home.customviews.availablebalance.AvailableBalanceViewModel;

/* Event listener that forwards each event to the handler selected by a. */
public final class d_2 implements EventListener {

    public final int a;

    public final Object b;

    public d_2(int kind, Object target) {
        this.a = kind;
        this.b = target;
    }

    @Override
    public final void onEvent(EventType eventType, ResultData resultData) {
        int kind = this.a;
        Object target = this.b;
        switch (kind) {
            case 0:
                PayPalCurrencyConversionView.o((PayPalCurrencyConversionView) target, eventType, resultData);
                return;
            case 1:
                PayPalHomeBodyContainer.b((PayPalHomeBodyContainer) target, eventType, resultData);
                return;
            // Any kind other than 0 or 1 routes here, so the target must be an
            // AvailableBalanceViewModel.
            default:
                AvailableBalanceViewModel.c((AvailableBalanceViewModel) target, eventType, resultData);
                return;
        }
    }
}
