/*
 * Wraps the login form's views and can build itself from an inflated layout. bind looks up each
 * required child by id inside the given root and stops at the first one that is absent. It then
 * casts each found view to its field type and binds the toolbar child through
 * LayoutAuthToolbarBinding.bind, so the whole set exists before any caller reads a field.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import com.google.android.material.progressindicator.CircularProgressIndicator;

import form.LayoutAuthToolbarBinding;
import receive.sms.verification.R;

/**
 * Holds the login form's views (fragment_login) and its toolbar's binding. All fields are
 * final and assigned once in the constructor. The arguments are stored unchecked.
 */
public final class FragmentLoginBinding {
    public final ScrollView rootView;
    public final AppCompatButton btnLogin;
    public final EditText etEmail;
    public final EditText etPassword;
    public final FrameLayout flLogin;
    public final ImageButton ibFacebook;
    public final ImageButton ibGoogle;
    public final LinearLayout llSignUp;
    public final CircularProgressIndicator loginProgress;
    public final LayoutAuthToolbarBinding toolbar;
    public final TextView tvForgotPassword;

    /**
     * etEmail and etPassword are both EditText, and ibFacebook and ibGoogle are both
     * ImageButton. Swapping either pair still compiles but wires the wrong view.
     */
    public FragmentLoginBinding(ScrollView rootView, AppCompatButton btnLogin,
                             EditText etEmail, EditText etPassword, FrameLayout flLogin,
                             ImageButton ibFacebook, ImageButton ibGoogle,
                             LinearLayout llSignUp, CircularProgressIndicator loginProgress,
                             LayoutAuthToolbarBinding toolbar, TextView tvForgotPassword) {
        this.rootView = rootView;
        this.btnLogin = btnLogin;
        this.etEmail = etEmail;
        this.etPassword = etPassword;
        this.flLogin = flLogin;
        this.ibFacebook = ibFacebook;
        this.ibGoogle = ibGoogle;
        this.llSignUp = llSignUp;
        this.loginProgress = loginProgress;
        this.toolbar = toolbar;
        this.tvForgotPassword = tvForgotPassword;
    }

    public ScrollView getRoot() {
        return rootView;
    }

    /** Binds fragment_login; throws naming the first view that is missing. */
    public static FragmentLoginBinding bind(View rootView) {
        // The order of this array is the contract for the casts below: views[0] must be btnLogin,
        // views[8] the toolbar and views[9] tvForgotPassword. Adding or moving an id means moving
        // the matching index in the constructor call as well.
        int[] ids = {R.id.btnLogin, R.id.etEmail, R.id.etPassword, R.id.flLogin, R.id.ibFacebook,
                R.id.ibGoogle, R.id.llSignUp, R.id.loginProgress, R.id.toolbar, R.id.tvForgotPassword};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = rootView.findViewById(ids[i]);
            // findViewById returns null when no descendant has that id. The loop stops at the
            // first such id, so a layout lacking both etEmail and flLogin reports only etEmail,
            // named in getResourceName's package:type/entry form.
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(rootView.getResources().getResourceName(ids[i])));
            }
        }
        // rootView itself is cast to ScrollView, so binding any other root type fails with
        // ClassCastException. The toolbar is handed to LayoutAuthToolbarBinding.bind as a raw view
        // instead of being cast.
        return new FragmentLoginBinding((ScrollView) rootView, (AppCompatButton) views[0],
                (EditText) views[1], (EditText) views[2], (FrameLayout) views[3],
                (ImageButton) views[4], (ImageButton) views[5], (LinearLayout) views[6],
                (CircularProgressIndicator) views[7], LayoutAuthToolbarBinding.bind(views[8]), (TextView) views[9]);
    }
}
