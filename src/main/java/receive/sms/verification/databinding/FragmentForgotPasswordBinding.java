/*
 * Bundles the forgot-password screen's views: the email field, the submit button with its frame
 * and progress indicator, and the toolbar's own binding. The constructor stores each reference as
 * passed, with no lookup or null check.
 */
package receive.sms.verification.databinding;

import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatButton;

import com.google.android.material.progressindicator.CircularProgressIndicator;

import form.LayoutAuthToolbarBinding;

/**
 * The forgot-password screen's binding (fragment_forgot_password): its ScrollView root and the
 * views named by their ids; toolbar is the included toolbar's binding.
 */
public final class FragmentForgotPasswordBinding {
    public final ScrollView rootView;
    public final AppCompatButton btnSubmit;
    public final EditText etEmail;
    public final FrameLayout flSubmit;
    public final CircularProgressIndicator submitProgress;
    /**
     * A nested binding, not a view: the toolbar's views are reached through this object's own
     * fields, one level down.
     */
    public final LayoutAuthToolbarBinding toolbar;

    public FragmentForgotPasswordBinding(ScrollView rootView, AppCompatButton btnSubmit, EditText etEmail, FrameLayout flSubmit,
               CircularProgressIndicator submitProgress, LayoutAuthToolbarBinding toolbar) {
        this.rootView = rootView;
        this.btnSubmit = btnSubmit;
        this.etEmail = etEmail;
        this.flSubmit = flSubmit;
        this.submitProgress = submitProgress;
        this.toolbar = toolbar;
    }
}
