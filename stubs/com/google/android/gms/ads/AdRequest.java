package com.google.android.gms.ads;

/** Stand-in for the Google Mobile Ads SDK's AdRequest (not served by Maven Central), built by {@code new AdRequest.Builder().build()}. Requests nothing. */
public class AdRequest {
    protected AdRequest(Builder builder) {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
