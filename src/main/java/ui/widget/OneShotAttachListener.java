/*
 * Waits for a view's first attach to a window, then unregisters itself and requests that insets be
 * applied to that view.
 */
package ui.widget;

import android.view.View;

import androidx.core.view.ViewCompat;

public final class OneShotAttachListener implements View.OnAttachStateChangeListener {
    @Override
    public final void onViewDetachedFromWindow(View view) {
    }

    @Override
    public final void onViewAttachedToWindow(View view) {
        view.removeOnAttachStateChangeListener(this);
        ViewCompat.requestApplyInsets(view);
    }
}
