package b9;

import android.content.Context;

/** Stand-in for the Google Mobile Ads SDK (not served by Maven Central), under the shrunk name the code calls: InterstitialAd. {@code b(...)} (load) has no ad to give and reports a failed load. */
public class a_2 {
    public static void b(Context context, String adUnitId, p8.e_2 request, b_2 callback) {
        callback.o2(new p8.j_2("No fill."));
    }

    /** setFullScreenContentCallback. */
    public void c(android.support.v4.media.b_2 callback) {
    }
}
