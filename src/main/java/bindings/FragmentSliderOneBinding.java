/*
 * Immutable holder of the first slider page's views, built once per inflated layout so its buttons
 * can be wired; the constructor checks nothing, so a null argument stays null.
 */
package bindings;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/** Holds the views of fragment_slider_one: the LinearLayout root, btnNext and btnSkip. */
public final class FragmentSliderOneBinding {
    public final LinearLayout root;
    public final ImageView btnNext;
    public final TextView btnSkip;

    public FragmentSliderOneBinding(LinearLayout root, ImageView btnNext, TextView btnSkip) {
        this.root = root;
        this.btnNext = btnNext;
        this.btnSkip = btnSkip;
    }
}
