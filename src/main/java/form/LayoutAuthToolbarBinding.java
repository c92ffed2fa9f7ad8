/*
 * Holds the toolbar include's root and back button; the register bindings also call bind for their
 * own toolbar include.
 */
package form;

import android.view.View;
import android.widget.ImageButton;

import androidx.annotation.NonNull;

import receive.sms.verification.R;

/** Holds the auth screens' toolbar include (layout_auth_toolbar): its root and back button. */
public final class LayoutAuthToolbarBinding {
    @NonNull
    public final View rootView;

    @NonNull
    public final ImageButton ibBack;

    public LayoutAuthToolbarBinding(@NonNull View rootView, @NonNull ImageButton ibBack) {
        this.rootView = rootView;
        this.ibBack = ibBack;
    }

    /** Binds the include's root; throws naming the view when ibBack is missing. */
    @NonNull
    public static LayoutAuthToolbarBinding bind(@NonNull View rootView) {
        // Searches rootView and its descendants, and rootView is kept as this binding's root, so
        // pass the include's own view.
        ImageButton ibBack = rootView.findViewById(R.id.ibBack);
        if (ibBack == null) {
            // getResourceName gives the full id name, package:id/ibBack.
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(R.id.ibBack)));
        }
        return new LayoutAuthToolbarBinding(rootView, ibBack);
    }
}
