package r8;

import android.app.Activity;
import android.content.Context;

/**
 * Stand-in for the Google Mobile Ads SDK (not served by Maven Central), under the shrunk name the code calls: AppOpenAd.
 * {@code load(...)} has no ad to give and reports a failed load, unless a test's own call planted one in {@link #planted}.
 */
public class a_2 {
    /** The ad the next load hands over, planted by a test; null means no fill. */
    public static a_2 planted;

    public static void load(Context context, String adUnitId, p8.e_2 request, a_3 callback) {
        a_2 ad = planted;
        planted = null;
        if (ad != null) {
            callback.r2(ad);
        } else {
            callback.o2(new p8.j_2("No fill."));
        }
    }

    private android.support.v4.media.b_2 callback;

    /** setFullScreenContentCallback. */
    public void c(android.support.v4.media.b_2 callback) {
        this.callback = callback;
    }

    /** show: a blank ad that is shown and closed at once, so the callback hears both. */
    public void d(Activity activity) {
        if (callback != null) {
            callback.s2();
            callback.n2();
        }
    }

    /** AppOpenAdLoadCallback ({@code r2} loaded, {@code o2} failed). */
    public abstract static class a_3 {
        public void r2(a_2 ad) {
        }

        public void o2(p8.j_2 loadAdError) {
        }
    }
}
