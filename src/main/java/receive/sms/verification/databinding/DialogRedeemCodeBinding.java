/*
 * Bundles the redeem-code dialog's seven views so callers reach them as fields instead of repeated
 * lookups. The constructor stores each reference exactly as passed, so the binding is only as
 * complete as its caller makes it. All fields are final, so one instance stays tied to one
 * inflated dialog.
 */
package receive.sms.verification.databinding;

import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import com.google.android.material.progressindicator.CircularProgressIndicator;

/**
 * The app's binding of dialog_redeem_code: its ScrollView root and the views named by their ids.
 */
public final class DialogRedeemCodeBinding {
    public final ScrollView rootView;
    public final AppCompatButton btnRedeemCode;
    public final EditText etRedeemCode;
    public final FrameLayout flRedeemCode;
    public final ImageButton ibClose;
    public final CircularProgressIndicator redeemCodeProgress;
    public final TextView tvError;

    /**
     * No argument is checked here; a null view would surface only when its field is used.
     */
    public DialogRedeemCodeBinding(ScrollView rootView, AppCompatButton btnRedeemCode, EditText etRedeemCode, FrameLayout flRedeemCode, ImageButton ibClose,
               CircularProgressIndicator redeemCodeProgress, TextView tvError) {
        this.rootView = rootView;
        this.btnRedeemCode = btnRedeemCode;
        this.etRedeemCode = etRedeemCode;
        this.flRedeemCode = flRedeemCode;
        this.ibClose = ibClose;
        this.redeemCodeProgress = redeemCodeProgress;
        this.tvError = tvError;
    }
}
