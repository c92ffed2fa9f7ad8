package com.google.android.gms.ads;

/** Stand-in for the Google Mobile Ads SDK's AdSize (not served by Maven Central); {@code d} is its shrunk adaptive flag. */
public final class AdSize {
    public static final AdSize BANNER = new AdSize(320, 50);
    public static final AdSize MEDIUM_RECTANGLE = new AdSize(300, 250);
    public static final AdSize INVALID = new AdSize(0, 0);

    public final int width;
    public final int height;
    public boolean d;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
