package receive.sms.verification.databinding;

import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import com.google.android.material.progressindicator.CircularProgressIndicator;

/**
 * The app's binding of dialog_redeem_code: a is the
 * ScrollView root, b btnRedeemCode, c etRedeemCode, d flRedeemCode, e ibClose,
 * f redeemCodeProgress, g tvError.
 */
public final class DialogRedeemCodeBinding {
    public final ScrollView a;
    public final AppCompatButton b;
    public final EditText c;
    public final FrameLayout d;
    public final ImageButton e;
    public final CircularProgressIndicator f;
    public final TextView g;

    public DialogRedeemCodeBinding(ScrollView a, AppCompatButton b, EditText c, FrameLayout d, ImageButton e,
               CircularProgressIndicator f, TextView g) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
        this.g = g;
    }
}
