package bindings;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The app's binding of fragment_slider_two: the LinearLayout root, btnNext, btnSkip and llBottom.
 */
public final class FragmentSliderTwoBinding {
    public final LinearLayout root;
    public final ImageView btnNext;
    public final TextView btnSkip;
    public final LinearLayout llBottom;

    public FragmentSliderTwoBinding(LinearLayout root, ImageView btnNext, TextView btnSkip, LinearLayout llBottom) {
        this.root = root;
        this.btnNext = btnNext;
        this.btnSkip = btnSkip;
        this.llBottom = llBottom;
    }
}
