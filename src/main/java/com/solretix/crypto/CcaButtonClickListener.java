/*
 * Makes the CcaButton children of a ButtonGroupLayout act as a single-choice group. On a click it
 * walks the container's children and gives each CcaButton the unchecked radio drawable. It then
 * gives the clicked button the check-circle drawable and records that button's view id in the
 * group's selectedId. onClick dereferences both fields without null checks, so they must be set
 * before a click arrives. Between steps it also updates the static loopState and stepState
 * counters on ButtonGroupLayout.
 */
package com.solretix.crypto;

import android.view.View;

import com.paypal.pyplcheckout.R;

public final class CcaButtonClickListener implements View.OnClickListener {
    /**
     * onClick casts this view to CcaButton, so any other view type throws ClassCastException.
     */
    public View button;
    public ButtonGroupLayout container;

    // Unchecks every button in the group, then checks the clicked one and stores its id.
    @Override
    public final void onClick(View view) {
        // The view parameter is not used; the clicked button comes from the field.
        CcaButton clicked = (CcaButton) this.button;
        ButtonGroupLayout group = this.container;
        int loop = ButtonGroupLayout.loopState;
        int raised = ((loop | 0x7c) << 1) - (loop ^ 0x7c);
        int step = ~raised + (raised << 1);
        ButtonGroupLayout.stepState = step % 128;
        int parity = step % 2;
        int exclusive = loop & ~0x73 | ~loop & 0x73;
        int carry = -(-((loop & 0x73) << 1));
        int sum = (exclusive ^ carry) + ((carry & exclusive) << 1);
        ButtonGroupLayout.stepState = sum % 128;
        int sumParity = sum % 2;
        int index = 0;
        // getChildCount is read on each pass, and non-CcaButton children are skipped; with
        // children [CcaButton, TextView, CcaButton], indices 0 and 2 are reset.
        while (index < group.getChildCount()) {
            int loopValue = ButtonGroupLayout.loopState;
            int masked = loopValue & 3;
            int combined = -(-(loopValue ^ 3 | masked));
            int next = (masked ^ combined) + ((combined & masked) << 1);
            ButtonGroupLayout.stepState = next % 128;
            if (next % 2 != 0) {
                boolean isButton = group.getChildAt(index) instanceof CcaButton;
                throw null;
            }
            View childAt = group.getChildAt(index);
            if (childAt instanceof CcaButton) {
                int loopValue2 = ButtonGroupLayout.loopState;
                int both = loopValue2 & 0x4d;
                int either = loopValue2 | 0x4d;
                int next2 = ((both | either) << 1) - (either ^ both);
                ButtonGroupLayout.stepState = next2 % 128;
                int parity2 = next2 % 2;
                ((CcaButton) childAt).setCCAButtonDrawable(R.drawable.ic_radio_button_unchecked);
                int stepValue = ButtonGroupLayout.stepState;
                int next3 = (stepValue & 0x71) - ~-(-(stepValue | 0x71)) - 1;
                ButtonGroupLayout.loopState = next3 % 128;
                int parity3 = next3 % 2;
            }
            index++;
            int stepValue2 = ButtonGroupLayout.stepState;
            int either2 = stepValue2 | 0x6d;
            int next4 = (either2 << 1) - (~(stepValue2 & 0x6d) & either2);
            ButtonGroupLayout.loopState = next4 % 128;
            int parity4 = next4 % 2;
        }
        int stepValue3 = ButtonGroupLayout.stepState;
        int next5 = (stepValue3 ^ 0x77) + ((stepValue3 & 0x77) << 1);
        int reduced = next5 % 128;
        ButtonGroupLayout.loopState = reduced;
        if (next5 % 2 == 0) {
            int crash = 76 / 0;
        }
        reduced += 71;
        ButtonGroupLayout.stepState = reduced % 128;
        int parity5 = reduced % 2;
        // Set after the loop, so if the clicked button is one of the group's children, its checked
        // drawable replaces the unchecked one the loop just gave it.
        clicked.setCCAButtonDrawable(R.drawable.ic_check_circle);
        // Stores the view id, so a button without an id records View.NO_ID (-1).
        group.selectedId = clicked.getId();
        int loopValue3 = ButtonGroupLayout.loopState;
        int exclusive2 = loopValue3 ^ 0x29;
        int next6 = ((loopValue3 & 0x29 | exclusive2) << 1) - exclusive2;
        ButtonGroupLayout.stepState = next6 % 128;
        int parity6 = next6 % 2;
    }
}
