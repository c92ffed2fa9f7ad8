package b9;

/** Stand-in for the Google Mobile Ads SDK (not served by Maven Central), under the shrunk name the code calls: InterstitialAdLoadCallback ({@code r2} loaded, {@code o2} failed). */
public abstract class b_2 {
    public void r2(a_2 interstitialAd) {
    }

    public void o2(p8.j_2 loadAdError) {
    }
}
