package receive.sms.verification.databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The app's binding of fragment_slider_two: a is
 * the LinearLayout root, b btnNext, c btnSkip, d llBottom.
 */
public final class FragmentSliderTwoBinding {
    public final LinearLayout a;
    public final ImageView b;
    public final TextView c;
    public final LinearLayout d;

    public FragmentSliderTwoBinding(LinearLayout a, ImageView b, TextView c, LinearLayout d) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
    }
}
