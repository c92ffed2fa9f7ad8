/*
 * Adds nothing to View.OnTouchListener; onTouch's boolean result reports whether the event was
 * consumed.
 */
package com.solretix.crypto;

import android.view.View;

public interface ViewTouchListener extends View.OnTouchListener {
}
