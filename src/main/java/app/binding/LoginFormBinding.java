package app.binding;

import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatButton;

import com.google.android.material.progressindicator.CircularProgressIndicator;

import form.FormState;

/**
 * Holds the login form's views and its FormState. Fields are final and assigned once. The
 * constructor stores each argument as given, so whoever builds it must supply non-null views.
 */
public final class LoginFormBinding {
    public final ScrollView rootView;
    public final AppCompatButton submitButton;
    public final EditText emailInput;
    public final EditText passwordInput;
    public final FrameLayout errorFrame;
    public final CircularProgressIndicator progressBar;
    public final FormState formState;

    public LoginFormBinding(ScrollView rootView, AppCompatButton submitButton,
                            EditText emailInput, EditText passwordInput, FrameLayout errorFrame,
                            CircularProgressIndicator progressBar, FormState formState) {
        this.rootView = rootView;
        this.submitButton = submitButton;
        this.emailInput = emailInput;
        this.passwordInput = passwordInput;
        this.errorFrame = errorFrame;
        this.progressBar = progressBar;
        this.formState = formState;
    }
}
