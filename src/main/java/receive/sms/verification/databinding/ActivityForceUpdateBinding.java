package receive.sms.verification.databinding;

import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The app's binding of activity_force_update: a is the
 * LinearLayout root, b ibUpdateNow, c tvMyTitle.
 */
public final class ActivityForceUpdateBinding {
    public final LinearLayout a;
    public final ImageButton b;
    public final TextView c;

    public ActivityForceUpdateBinding(LinearLayout a, ImageButton b, TextView c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }
}
