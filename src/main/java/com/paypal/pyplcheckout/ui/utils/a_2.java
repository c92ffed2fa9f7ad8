/*
 * Runnable that performs one deferred action on a stored view, chosen by a kind code. Kind 0 calls
 * AccessibilityUtilsKt.a, and any other value calls InformationZoneView.a.
 */
package com.paypal.pyplcheckout.ui.utils;

import android.view.View;

import com.stripe.android.stripe3ds2.views.InformationZoneView;

public final class a_2 implements Runnable {

    public final int a;

    public final View b;

    public a_2(View view, int kind) {
        this.a = kind;
        this.b = view;
    }

    @Override
    public final void run() {
        int kind = this.a;
        View view = this.b;
        switch (kind) {
            case 0:
                AccessibilityUtilsKt.a(view);
                return;
            default:
                InformationZoneView.a(view);
                return;
        }
    }
}
