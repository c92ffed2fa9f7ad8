package com.google.android.gms.ads.interstitial;

import android.content.Context;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;

/** Stand-in for the Google Mobile Ads SDK's InterstitialAd (not served by Maven Central). {@code load(...)} has no ad to give and reports a failed load. */
public class InterstitialAd {
    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback callback) {
        // Answers before load returns; the SDK's answers later.
        callback.onAdFailedToLoad(new LoadAdError("No fill."));
    }

    private FullScreenContentCallback callback;

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    /** A blank ad that is shown and closed at once, so the callback hears both. */
    public void show(android.app.Activity activity) {
        if (callback != null) {
            // onAdImpression is never called, unlike the SDK.
            callback.onAdShowedFullScreenContent();
            callback.onAdDismissedFullScreenContent();
        }
    }
}
