package com.google.android.gms.ads;

/** Stand-in for the Google Mobile Ads SDK's LoadAdError (not served by Maven Central). */
public class LoadAdError extends AdError {
    public LoadAdError(String message) {
        super(message);
    }
}
