/*
 * Stateless touch listener that hands every touch to SnappingRecyclerView.a and returns its
 * result, which tells Android whether the event was consumed.
 */
package com.paypal.pyplcheckout.ui.feature.home.customviews;

import android.view.MotionEvent;
import android.view.View;

public final class i_2 implements View.OnTouchListener {
    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        return SnappingRecyclerView.a(view, motionEvent);
    }
}
