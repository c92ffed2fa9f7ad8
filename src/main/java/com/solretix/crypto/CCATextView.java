/*
 * Shows text and registers click, focus and touch listeners only through the setCCA methods, which
 * call the TextView superclass directly. The inherited getText, setText and listener setters are
 * overridden so that they return or store nothing useful. Every method also updates the two static
 * counters, so calls on any instance change state that all other instances see.
 */
package com.solretix.crypto;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

/**
 * TextView that never exposes its text and ignores the standard listener setters;
 * listeners and text are only applied through the setCCA* methods.
 */
@SuppressLint("AppCompatCustomView")
public class CCATextView extends TextView {
    /**
     * Static and shared by all instances; each method recomputes one counter from the other,
     * reduces it modulo 128, and several methods branch on whether the new value is even.
     */
    public static int currentState = 1;
    public static int lastState;

    public CCATextView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    // Always reports empty text to callers.
    @Override
    public CharSequence getText() {
        int i = lastState;
        // The XOR plus shifted-AND sum equals i + 123; for lastState 10 it gives 113 + 20 = 133,
        // so currentState becomes 5 and the odd result skips the branch.
        int i2 = (i ^ 123) + ((i & 123) << 1);
        currentState = i2 % 128;
        if (i2 % 2 == 0) {
            int i3 = 59 / 0;
        }
        return "";
    }

    public void setCCAOnClickListener(ViewClickListener viewClickListener) {
        int i = (currentState + 84) - 1;
        lastState = i % 128;
        // ViewClickListener must be a View.OnClickListener subtype to compile here; calling super
        // bypasses the override below, which drops its argument.
        super.setOnClickListener(viewClickListener);
        int i2 = lastState;
        int i3 = i2 & 123;
        int i4 = (i2 ^ 123) | i3;
        currentState = (((i3 | i4) << 1) - (i4 ^ i3)) % 128;
    }

    public void setCCAOnFocusChangeListener(ViewFocusListener viewFocusListener) {
        currentState = (lastState + 121) % 128;
        super.setOnFocusChangeListener(viewFocusListener);
        int i = currentState;
        int i2 = (i ^ 5) + ((i & 5) << 1);
        lastState = i2 % 128;
        if (i2 % 2 != 0) {
            throw null;
        }
    }

    public void setCCAOnTouchListener(ViewTouchListener viewTouchListener) {
        int i = currentState;
        int i2 = ((i | 61) & ~(i & 61)) + ((i & 61) << 1);
        lastState = i2 % 128;
        int i3 = i2 % 2;
        super.setOnTouchListener(viewTouchListener);
        if (i3 != 0) {
            throw null;
        }
        int i4 = currentState;
        int i5 = ((i4 | 53) & ~(i4 & 53)) + ((i4 & 53) << 1);
        lastState = i5 % 128;
        if (i5 % 2 != 0) {
            throw null;
        }
    }

    public void setCCAText(CharSequence charSequence) {
        int i = (lastState + 25) % 128;
        currentState = i;
        // Calling super skips the final override that would blank the text, and the EDITABLE
        // buffer type is passed through to TextView.
        super.setText(charSequence, TextView.BufferType.EDITABLE);
        int i2 = lastState;
        int i3 = i2 & 63;
        int i4 = ((i2 ^ 63) | i3) << 1;
        int i5 = -((i2 | 63) & ~i3);
        int i6 = (i4 ^ i5) + ((i5 & i4) << 1);
        currentState = i6 % 128;
        if (i6 % 2 == 0) {
            throw null;
        }
    }

    // Regular setText calls only ever set empty text.
    @Override
    public final void setText(CharSequence charSequence, TextView.BufferType bufferType) {
        int i2 = currentState;
        int i3 = (((i2 ^ 13) | (i2 & 13)) << 1) - ((~i2 & 13) | (i2 & ~13));
        lastState = i3 % 128;
        int i4 = i3 % 2;
        // The caller's text is discarded, but the buffer type is still honoured.
        super.setText("", bufferType);
        if (i4 != 0) {
            throw null;
        }
    }

    @Override
    public void setOnClickListener(View.OnClickListener listener) {
        // The listener is neither stored nor forwarded; only the shared counter changes, as in the
        // focus and touch overrides.
        int i = lastState;
        int i2 = i & 91;
        int i3 = ((i | 91) & ~i2) - ~(i2 << 1) - 1;
        currentState = i3 % 128;
    }

    @Override
    public void setOnFocusChangeListener(View.OnFocusChangeListener listener) {
        int i = currentState;
        int i2 = i & 7;
        int i3 = (i | 7) & ~i2;
        int i4 = i2 << 1;
        int i5 = (i3 ^ i4) + ((i3 & i4) << 1);
        lastState = i5 % 128;
    }

    @Override
    public void setOnTouchListener(View.OnTouchListener listener) {
        int i = lastState + 61;
        currentState = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
    }
}
