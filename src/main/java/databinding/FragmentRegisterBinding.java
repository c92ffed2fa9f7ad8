/*
 * Binds the sign-up layout: bind looks up each required view by id, fails fast with the missing
 * id's name, and builds an immutable holder with the auth toolbar as its own nested binding.
 * Screen code takes the ScrollView root from getRoot and wires the fields.
 */
package databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatButton;

import com.google.android.material.progressindicator.CircularProgressIndicator;

import form.LayoutAuthToolbarBinding;
import receive.sms.verification.R;

/** Holds the sign-up screen's views (fragment_register). */
public final class FragmentRegisterBinding {
    public final ScrollView rootView;
    public final AppCompatButton btnRegister;
    public final EditText etEmail;
    public final EditText etPassword;
    public final FrameLayout flRegister;
    public final ImageButton ibFacebook;
    public final ImageButton ibGoogle;
    public final CircularProgressIndicator registerProgress;
    public final LayoutAuthToolbarBinding toolbar;

    public FragmentRegisterBinding(ScrollView rootView, AppCompatButton btnRegister,
            EditText etEmail, EditText etPassword, FrameLayout flRegister, ImageButton ibFacebook,
            ImageButton ibGoogle, CircularProgressIndicator registerProgress,
            LayoutAuthToolbarBinding toolbar) {
        this.rootView = rootView;
        this.btnRegister = btnRegister;
        this.etEmail = etEmail;
        this.etPassword = etPassword;
        this.flRegister = flRegister;
        this.ibFacebook = ibFacebook;
        this.ibGoogle = ibGoogle;
        this.registerProgress = registerProgress;
        this.toolbar = toolbar;
    }

    public ScrollView getRoot() {
        return rootView;
    }

    /** Binds fragment_register; throws naming the first view that is missing. */
    public static FragmentRegisterBinding bind(View rootView) {
        // This order must match the casts in the constructor call below: views[0] is the register
        // button and views[7] the toolbar include; reordering one list and not the other gives a
        // ClassCastException or a wrong field.
        int[] ids = {R.id.btnRegister, R.id.etEmail, R.id.etPassword, R.id.flRegister,
                R.id.ibFacebook, R.id.ibGoogle, R.id.registerProgress, R.id.toolbar};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = rootView.findViewById(ids[i]);
            // Stops at the first missing view, e.g. without etPassword the loop ends at i = 2 and
            // the message names package:id/etPassword.
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(rootView.getResources().getResourceName(ids[i])));
            }
        }
        // rootView itself must be a ScrollView or this cast throws; the toolbar include is bound
        // in turn, which throws if its ibBack is missing.
        return new FragmentRegisterBinding((ScrollView) rootView, (AppCompatButton) views[0],
                (EditText) views[1], (EditText) views[2], (FrameLayout) views[3],
                (ImageButton) views[4], (ImageButton) views[5],
                (CircularProgressIndicator) views[6], LayoutAuthToolbarBinding.bind(views[7]));
    }
}
