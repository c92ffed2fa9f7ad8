/*
 * Handles the lifecycle of a full-screen app-open ad shown through the app-open manager. When the
 * ad is dismissed or fails to show, it clears the manager's held ad and showing flag and tells the
 * waiting listener the show is over. Then, only if the consent manager allows ad requests, it
 * starts loading the next ad for the same activity. A successful show is only logged.
 */
package receive.sms.verification;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public final class AdFullScreenCallback extends FullScreenContentCallback {
    public final MyApplication.AppOpenAdManager adState;
    public final MyApplication application;
    public final MyApplication.OnShowAdCompleteListener dismissCallback;
    public final Activity activity;

    public AdFullScreenCallback(MyApplication.AppOpenAdManager adState, MyApplication application, MyApplication.OnShowAdCompleteListener dismissCallback, Activity activity) {
        this.adState = adState;
        this.application = application;
        this.dismissCallback = dismissCallback;
        this.activity = activity;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        // Both fields are cleared before the listener runs, so the listener's code sees no ad held
        // and no show in progress.
        adState.appOpenAd = null;
        adState.isShowingAd = false;
        Log.d(application.TAG, "onAdDismissedFullScreenContent.");
        dismissCallback.onComplete();

        if (adState.consentManager.canRequestAds()) {
            adState.loadAd(activity);
        }
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        adState.appOpenAd = null;
        adState.isShowingAd = false;
        Log.d(application.TAG, "onAdFailedToShowFullScreenContent: " + adError.getMessage());
        dismissCallback.onComplete();

        if (adState.consentManager.canRequestAds()) {
            adState.loadAd(activity);
        }
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        Log.d(application.TAG, "onAdShowedFullScreenContent.");
    }
}
