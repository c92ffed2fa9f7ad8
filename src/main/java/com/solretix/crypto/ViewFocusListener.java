/*
 * Adds nothing to View.OnFocusChangeListener; implementers supply onFocusChange(View, boolean).
 */
package com.solretix.crypto;

import android.view.View;

public interface ViewFocusListener extends View.OnFocusChangeListener {
}
