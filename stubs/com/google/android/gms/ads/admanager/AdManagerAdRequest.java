package com.google.android.gms.ads.admanager;

import com.google.android.gms.ads.AdRequest;

/** Stand-in for the Google Mobile Ads SDK's AdManagerAdRequest (not served by Maven Central), built by {@code new AdManagerAdRequest.Builder().build()}. */
public class AdManagerAdRequest extends AdRequest {
    protected AdManagerAdRequest(Builder builder) {
        super(new AdRequest.Builder());
    }

    public static class Builder {
        public AdManagerAdRequest build() {
            return new AdManagerAdRequest(this);
        }
    }
}
