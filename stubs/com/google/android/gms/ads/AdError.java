package com.google.android.gms.ads;

/** Stand-in for the Google Mobile Ads SDK's AdError (not served by Maven Central). */
public class AdError {
    private final String message;

    public AdError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
