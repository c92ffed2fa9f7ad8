package r8;

import android.app.Activity;
import android.content.Context;

/** Stand-in for the Google Mobile Ads SDK (not served by Maven Central), under the shrunk name the code calls: AppOpenAd. {@code load(...)} has no ad to give and reports a failed load. */
public class a_2 {
    public static void load(Context context, String adUnitId, p8.e_2 request, a_3 callback) {
        callback.o2(new p8.j_2("No fill."));
    }

    /** setFullScreenContentCallback. */
    public void c(android.support.v4.media.b_2 callback) {
    }

    /** show. */
    public void d(Activity activity) {
    }

    /** AppOpenAdLoadCallback ({@code r2} loaded, {@code o2} failed). */
    public abstract static class a_3 {
        public void r2(a_2 ad) {
        }

        public void o2(p8.j_2 loadAdError) {
        }
    }
}
