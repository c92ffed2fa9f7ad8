/*
 * Adjusts a bottom sheet's view padding each time it receives a u0_2 value. It records values from
 * that u0_2 on the sheet's BottomSheetBehavior and rebuilds the left, right and bottom padding
 * from the saved padding snapshot. When the behavior's bottom padding flag or the listener's val$a
 * flag is set, it has the behavior update its peek height. The u0_2 is returned as received.
 */
package ui.widget;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetBehavior$c;

import v2.t_2;
import v2.u0_2;

public final class BottomSheetInsetsListener implements t_2 {
    public final BottomSheetUtils.BottomSheetCallbackHolder callbackHolder;
    public final BottomSheetUtils.PaddingSnapshot paddingSnapshot;

    public BottomSheetInsetsListener(BottomSheetBehavior$c callback, BottomSheetUtils.PaddingSnapshot paddingSnapshot) {
        this.callbackHolder = callback;
        this.paddingSnapshot = paddingSnapshot;
    }

    @Override
    public final u0_2 a(View view, u0_2 insets) {
        // Starting from the snapshot rather than the view's current padding keeps repeated calls
        // from stacking: with snapshot bottom 16 and a() of 24, every call sets 40, not 40, then
        // 64, then 88.
        int leftPadding = paddingSnapshot.left;
        int rightPadding = paddingSnapshot.right;
        int bottomPadding = paddingSnapshot.bottom;

        BottomSheetBehavior$c listener = (BottomSheetBehavior$c) callbackHolder;
        BottomSheetBehavior behavior = listener.this$0;
        behavior.insetTop = insets.d();

        boolean isRtl = BottomSheetUtils.isLayoutRtl(view);
        int newLeftPadding = view.getPaddingLeft();
        int newRightPadding = view.getPaddingRight();
        int newBottomPadding = view.getPaddingBottom();

        if (behavior.paddingBottomSystemWindowInsets) {
            behavior.insetBottom = insets.a();
            newBottomPadding = behavior.insetBottom + bottomPadding;
        }

        if (behavior.paddingLeftSystemWindowInsets) {
            // In RTL the snapshot's right value feeds the new left padding: with snapshot left 8,
            // right 4 and b() 10, the left padding becomes 14 in RTL and 18 otherwise.
            newLeftPadding = (isRtl ? rightPadding : leftPadding) + insets.b();
        }

        if (behavior.paddingRightSystemWindowInsets) {
            newRightPadding = (isRtl ? leftPadding : rightPadding) + insets.c();
        }

        view.setPadding(newLeftPadding, view.getPaddingTop(), newRightPadding, newBottomPadding);

        if (listener.val$a) {
            behavior.gestureInsetBottom = insets.a.f().d;
        }

        if (behavior.paddingBottomSystemWindowInsets || listener.val$a) {
            behavior.updatePeekHeight(false);
        }

        return insets;
    }
}
