/*
 * Adds no methods to View.OnClickListener; implementers supply onClick(View).
 */
package com.solretix.crypto;

import android.view.View;

public interface ViewClickListener extends View.OnClickListener {
}
