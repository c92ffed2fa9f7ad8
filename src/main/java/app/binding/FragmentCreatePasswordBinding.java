/*
 * A plain holder for the create-password form's views: the two password fields, the submit button
 * with its frame and progress indicator, and the toolbar's own binding. getRoot returns the
 * ScrollView that contains them. There is no bind method here, so the caller finds each view
 * itself and passes it to the constructor.
 */
package app.binding;

import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatButton;

import com.google.android.material.progressindicator.CircularProgressIndicator;

import form.LayoutAuthToolbarBinding;

/**
 * Holds the create-password form's views (fragment_create_password) and its toolbar's binding.
 * Fields are final and assigned once. The constructor stores each argument as given, so whoever
 * builds it must supply non-null views.
 */
public final class FragmentCreatePasswordBinding {
    public final ScrollView rootView;
    public final AppCompatButton btnSubmit;
    public final EditText etPassword;
    public final EditText etRetypePassword;
    public final FrameLayout flSubmit;
    public final CircularProgressIndicator submitProgress;
    public final LayoutAuthToolbarBinding toolbar;

    /**
     * etPassword and etRetypePassword are both EditText, so passing them in swapped order still
     * compiles but puts the retyped value in the first field.
     */
    public FragmentCreatePasswordBinding(ScrollView rootView, AppCompatButton btnSubmit,
                            EditText etPassword, EditText etRetypePassword, FrameLayout flSubmit,
                            CircularProgressIndicator submitProgress, LayoutAuthToolbarBinding toolbar) {
        this.rootView = rootView;
        this.btnSubmit = btnSubmit;
        this.etPassword = etPassword;
        this.etRetypePassword = etRetypePassword;
        this.flSubmit = flSubmit;
        this.submitProgress = submitProgress;
        this.toolbar = toolbar;
    }

    public ScrollView getRoot() {
        return rootView;
    }
}
