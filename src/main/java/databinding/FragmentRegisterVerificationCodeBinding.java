/*
 * Binds the verification-code layout: bind finds the code field, the submit button with its frame
 * and progress, the resend row, the timer text and the toolbar include, failing on the first
 * missing id, then builds an immutable holder whose getRoot returns the ScrollView root.
 */
package databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import com.google.android.material.progressindicator.CircularProgressIndicator;

import form.LayoutAuthToolbarBinding;
import receive.sms.verification.R;

/** Holds the verification-code screen's views (fragment_register_verification_code). */
public final class FragmentRegisterVerificationCodeBinding {
    public final ScrollView rootView;
    public final AppCompatButton btnSubmit;
    public final EditText etCode;
    public final FrameLayout flSubmit;
    public final LinearLayout llResendCode;
    public final CircularProgressIndicator submitProgress;
    public final LayoutAuthToolbarBinding toolbar;
    public final TextView tvTime;

    public FragmentRegisterVerificationCodeBinding(ScrollView rootView, AppCompatButton btnSubmit,
            EditText etCode, FrameLayout flSubmit, LinearLayout llResendCode,
            CircularProgressIndicator submitProgress, LayoutAuthToolbarBinding toolbar, TextView tvTime) {
        this.rootView = rootView;
        this.btnSubmit = btnSubmit;
        this.etCode = etCode;
        this.flSubmit = flSubmit;
        this.llResendCode = llResendCode;
        this.submitProgress = submitProgress;
        this.toolbar = toolbar;
        this.tvTime = tvTime;
    }

    public ScrollView getRoot() {
        return rootView;
    }

    /** Binds the layout; throws naming the first view that is missing. */
    public static FragmentRegisterVerificationCodeBinding bind(View rootView) {
        // Index order must match the casts below: views[5] is the toolbar include and views[6] the
        // timer text, so moving an id without its cast gives a ClassCastException or a wrong
        // field.
        int[] ids = {R.id.btnSubmit, R.id.etCode, R.id.flSubmit, R.id.llResendCode,
                R.id.submitProgress, R.id.toolbar, R.id.tvTime};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = rootView.findViewById(ids[i]);
            // Stops at the first gap, e.g. with no llResendCode the loop ends at i = 3 and the
            // message names package:id/llResendCode.
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(rootView.getResources().getResourceName(ids[i])));
            }
        }
        // The root must be a ScrollView, or the cast throws; the nested toolbar binding throws too
        // if its ibBack is missing.
        return new FragmentRegisterVerificationCodeBinding((ScrollView) rootView,
                (AppCompatButton) views[0], (EditText) views[1], (FrameLayout) views[2],
                (LinearLayout) views[3], (CircularProgressIndicator) views[4],
                LayoutAuthToolbarBinding.bind(views[5]), (TextView) views[6]);
    }
}
