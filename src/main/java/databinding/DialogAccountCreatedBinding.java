/*
 * Holds the account-created dialog's root and its continue button, built by bind from an inflated
 * view.
 */
package databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;

import receive.sms.verification.R;

/** Holds the "account created" dialog's views (dialog_account_created). */
public final class DialogAccountCreatedBinding {
    public final View rootView;
    public final AppCompatButton btnContinue;

    public DialogAccountCreatedBinding(View rootView, AppCompatButton btnContinue) {
        this.rootView = rootView;
        this.btnContinue = btnContinue;
    }

    public View getRoot() {
        return rootView;
    }

    /** Binds dialog_account_created; throws when btnContinue is missing. */
    public static DialogAccountCreatedBinding bind(View rootView) {
        // findViewById searches rootView and its descendants, so rootView must be the layout's
        // root or another ancestor of the button.
        AppCompatButton btnContinue = rootView.findViewById(R.id.btnContinue);
        if (btnContinue == null) {
            // getResourceName gives the full id name, in the form package:id/btnContinue.
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(R.id.btnContinue)));
        }
        return new DialogAccountCreatedBinding(rootView, btnContinue);
    }
}
