/*
 * Immutable pair of the third slider page's buttons, passed in unchecked; there is no root field,
 * so the caller keeps the layout's root itself.
 */
package databinding;

import android.widget.ImageView;
import android.widget.TextView;

/** Holds the two buttons of fragment_slider_three: btnNext and btnSkip. */
public final class FragmentSliderThreeBinding {
    public final ImageView btnNext;
    public final TextView btnSkip;

    public FragmentSliderThreeBinding(ImageView btnNext, TextView btnSkip) {
        this.btnNext = btnNext;
        this.btnSkip = btnSkip;
    }
}
