/*
 * Holds three final view references for the force-update screen, set once by the constructor with
 * no lookup or null check; ibUpdateNow is an ImageButton, so its clicks attach to that button.
 */
package receive.sms.verification.databinding;

import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The app's binding of activity_force_update: its LinearLayout root and the views named by their ids.
 */
public final class ActivityForceUpdateBinding {
    public final LinearLayout rootView;
    public final ImageButton ibUpdateNow;
    public final TextView tvMyTitle;

    public ActivityForceUpdateBinding(LinearLayout rootView, ImageButton ibUpdateNow, TextView tvMyTitle) {
        this.rootView = rootView;
        this.ibUpdateNow = ibUpdateNow;
        this.tvMyTitle = tvMyTitle;
    }
}
