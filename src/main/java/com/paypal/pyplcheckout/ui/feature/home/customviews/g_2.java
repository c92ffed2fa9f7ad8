/*
 * Wraps one target object for two unrelated callbacks. A dialog positive-button click forwards the
 * target as a PayPalSnappingRecyclerView, and an experiments-fetched notification forwards it as a
 * PostAuthSuccessHandler. An instance works only for the callback whose cast its target satisfies;
 * calling the other throws ClassCastException.
 */
package com.paypal.pyplcheckout.ui.feature.home.customviews;

import com.paypal.pyplcheckout.domain.featureflag.OnExperimentsFetched;
import com.paypal.pyplcheckout.ui.feature.home.viewmodel.PostAuthSuccessHandler;
import com.paypal.pyplcheckout.ui.utils.DialogMaker;

public final class g_2 implements DialogMaker.PositiveClickListener, OnExperimentsFetched {

    public final Object a;

    public g_2(Object target) {
        this.a = target;
    }

    @Override
    public final void onPositiveClick(DialogMaker dialogMaker) {
        PayPalSnappingRecyclerView.c((PayPalSnappingRecyclerView) this.a, dialogMaker);
    }

    @Override
    public final void invoke() {
        PostAuthSuccessHandler.a((PostAuthSuccessHandler) this.a);
    }
}
