/*
 * Shows the soft keyboard for the EditText passed in when run, looking up the InputMethodManager
 * from that view's context and asking with the SHOW_IMPLICIT flag.
 */
package ui.widget;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public final class ShowKeyboardRunnable implements Runnable {

    public final View view;

    public ShowKeyboardRunnable(EditText editText) {
        view = editText;
    }

    @Override
    public final void run() {
        InputMethodManager imm = (InputMethodManager) view.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }
}
