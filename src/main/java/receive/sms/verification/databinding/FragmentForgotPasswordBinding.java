package receive.sms.verification.databinding;

import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatButton;

import com.google.android.material.progressindicator.CircularProgressIndicator;

import form.FormState;

/**
 * The forgot-password screen's binding (fragment_forgot_password): a root,
 * b btnSubmit, c etEmail, d flSubmit, e submitProgress, f toolbar.
 */
public final class FragmentForgotPasswordBinding {
    public final ScrollView a;
    public final AppCompatButton b;
    public final EditText c;
    public final FrameLayout d;
    public final CircularProgressIndicator e;
    public final FormState f;

    public FragmentForgotPasswordBinding(ScrollView a, AppCompatButton b, EditText c, FrameLayout d,
               CircularProgressIndicator e, FormState f) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
    }
}
