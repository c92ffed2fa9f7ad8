package com.google.android.gms.ads.appopen;

import android.app.Activity;
import android.content.Context;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;

/**
 * Stand-in for the Google Mobile Ads SDK's AppOpenAd (not served by Maven Central).
 * {@code load(...)} has no ad to give and reports a failed load, unless a test's own call planted one in {@link #planted}.
 */
public class AppOpenAd {
    /** The ad the next load hands over, planted by a test; null means no fill. */
    public static AppOpenAd planted;

    public static void load(Context context, String adUnitId, AdRequest request, AppOpenAdLoadCallback callback) {
        AppOpenAd ad = planted;
        planted = null;
        // Answers before load returns; the SDK's answers later.
        if (ad != null) {
            callback.onAdLoaded(ad);
        } else {
            callback.onAdFailedToLoad(new LoadAdError("No fill."));
        }
    }

    private FullScreenContentCallback callback;

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    /** A blank ad that is shown and closed at once, so the callback hears both. */
    public void show(Activity activity) {
        if (callback != null) {
            // onAdImpression is never called, though the SDK reports an impression when shown.
            callback.onAdShowedFullScreenContent();
            callback.onAdDismissedFullScreenContent();
        }
    }

    public abstract static class AppOpenAdLoadCallback {
        public void onAdLoaded(AppOpenAd ad) {
        }

        public void onAdFailedToLoad(LoadAdError loadAdError) {
        }
    }
}
