/*
 * Immutable holder for the welcome screen's views, built from the inflated layout so the fragment
 * can set click handlers on them. The toolbar is held as its own ToolbarBinding, so its inner
 * views are reached through that object rather than through fields here. There is no root field or
 * bind method, so whoever builds it must look up every view and pass them in constructor order.
 */
package bindings;

import android.widget.ImageView;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.widget.TextView;
import widgets.ToolbarBinding;

/** The welcome screen's views (layout fragment_welcome) that WelcomeFragment wires. */
public final class FragmentWelcomeBinding {
    public final AppCompatButton btnBuyPrivateNumber;
    public final CardView btnNordvpn;
    public final AppCompatButton btnOpenWebsite;
    public final ConstraintLayout ivAllNumbers;
    public final ImageView ivFacebook;
    public final ImageView ivTelegram;
    public final ToolbarBinding toolbar;
    public final TextView tvLoginOrSignUp;

    public FragmentWelcomeBinding(AppCompatButton btnBuyPrivateNumber, CardView btnNordvpn,
                                  AppCompatButton btnOpenWebsite, ConstraintLayout ivAllNumbers,
                                  ImageView ivFacebook, ImageView ivTelegram, ToolbarBinding toolbar,
                                  TextView tvLoginOrSignUp) {
        this.btnBuyPrivateNumber = btnBuyPrivateNumber;
        this.btnNordvpn = btnNordvpn;
        this.btnOpenWebsite = btnOpenWebsite;
        this.ivAllNumbers = ivAllNumbers;
        this.ivFacebook = ivFacebook;
        this.ivTelegram = ivTelegram;
        this.toolbar = toolbar;
        this.tvLoginOrSignUp = tvLoginOrSignUp;
    }
}
