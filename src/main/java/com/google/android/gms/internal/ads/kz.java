package com.google.android.gms.internal.ads;

import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The app's binding of activity_force_update (not an ads class despite its package): a is the
 * LinearLayout root, b ibUpdateNow, c tvMyTitle.
 */
public final class kz {
    public final LinearLayout a;
    public final ImageButton b;
    public final TextView c;

    public kz(LinearLayout a, ImageButton b, TextView c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }
}
