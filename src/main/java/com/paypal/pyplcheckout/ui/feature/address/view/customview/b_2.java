/*
 * Adapts one Observer class to nine different callbacks. The constructor fixes a kind code and a
 * target object. Every onChanged call casts the target and the emitted value to the types that
 * kind expects, then passes both to one static method. The creator must pair kind and target
 * correctly: a mismatched pair fails with a ClassCastException at the first change, not at
 * construction.
 */
package com.paypal.pyplcheckout.ui.feature.address.view.customview;

import androidx.lifecycle.Observer;

import com.paypal.pyplcheckout.common.events.model.ContingencyEventsModel;
import com.paypal.pyplcheckout.domain.userprofile.model.UserState;
import com.paypal.pyplcheckout.ui.feature.billingagreements.view.customview.PayPalBillingAgreementsToggle;
import com.paypal.pyplcheckout.ui.feature.home.customviews.PayPalContinueButton;
import com.paypal.pyplcheckout.ui.feature.home.customviews.PayPalCurrencyConversionView;
import com.paypal.pyplcheckout.ui.feature.home.customviews.availablebalance.AvailablePpBalanceView;
import com.paypal.pyplcheckout.ui.feature.userprofile.view.customviews.PayPalProfileHeaderView;
import com.stripe.android.paymentsheet.PaymentSheetActivity;
import com.stripe.android.paymentsheet.model.PaymentSheetViewState;
import com.stripe.android.stripe3ds2.views.ChallengeFragment;
import com.stripe.android.view.PaymentMethodsActivity;

import functions.OneArgLambda;

import kotlin.Result;

/* Observer that forwards each change to the handler selected by a. */
public final class b_2 implements Observer {

    /**
     * Kind code fixed at construction. Values 0 through 7 each select one specific handler, and
     * any other value, negative ones included, falls to the default branch.
     */
    public final int a;

    /**
     * Receiver passed as the first argument to the selected static method. Its runtime type must
     * match the kind; for kind 6 it must be a OneArgLambda rather than a view or activity.
     */
    public final Object b;

    public b_2(int kind, Object target) {
        this.a = kind;
        this.b = target;
    }

    @Override
    public final void onChanged(Object value) {
        int kind = this.a;
        Object target = this.b;
        switch (kind) {
            case 0:
                PayPalCountryPickerBody.b((PayPalCountryPickerBody) target, (String) value);
                return;
            case 1:
                PayPalBillingAgreementsToggle.b((PayPalBillingAgreementsToggle) target, (Boolean) value);
                return;
            case 2:
                PayPalContinueButton.h((PayPalContinueButton) target, (ContingencyEventsModel) value);
                return;
            case 3:
                PayPalCurrencyConversionView.v((PayPalCurrencyConversionView) target, (ContingencyEventsModel) value);
                return;
            case 4:
                AvailablePpBalanceView.b((AvailablePpBalanceView) target, (Boolean) value);
                return;
            case 5:
                PayPalProfileHeaderView.b((PayPalProfileHeaderView) target, (UserState) value);
                return;
            case 6:
                PaymentSheetActivity.N((OneArgLambda) target, (PaymentSheetViewState) value);
                return;
            case 7:
                ChallengeFragment.m((ChallengeFragment) target, (String) value);
                return;
            // Kind 8 and every unlisted kind end here, so the emitted value must be a kotlin
            // Result and the target a PaymentMethodsActivity.
            default:
                PaymentMethodsActivity.C((PaymentMethodsActivity) target, (Result) value);
                return;
        }
    }
}
