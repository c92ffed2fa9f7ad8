/*
 * Holds the second slider page's views, set once by the constructor. btnNext is an ImageView and
 * btnSkip a TextView, so their clicks go to plain views, and llBottom is a LinearLayout inside the
 * root.
 */
package receive.sms.verification.databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The app's binding of fragment_slider_two: its LinearLayout root and the views named by their ids.
 */
public final class FragmentSliderTwoBinding {
    public final LinearLayout rootView;
    public final ImageView btnNext;
    public final TextView btnSkip;
    public final LinearLayout llBottom;

    public FragmentSliderTwoBinding(LinearLayout rootView, ImageView btnNext, TextView btnSkip, LinearLayout llBottom) {
        this.rootView = rootView;
        this.btnNext = btnNext;
        this.btnSkip = btnSkip;
        this.llBottom = llBottom;
    }
}
