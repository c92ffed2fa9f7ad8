package ui.widget;

import android.view.View;

import java.util.WeakHashMap;

import v2.i0_2;
import v2.r0_2;

public final class OneShotAttachListener implements View.OnAttachStateChangeListener {
    @Override
    public final void onViewDetachedFromWindow(View view) {
    }

    @Override
    public final void onViewAttachedToWindow(View view) {
        // Removes itself first, so the call below runs only on the first attach.
        view.removeOnAttachStateChangeListener(this);
        WeakHashMap<View, r0_2> viewMap = i0_2.a;
        i0_2.h_2.c(view);
    }
}
