package android.support.v4.media;

/**
 * Stand-in for the Google Mobile Ads SDK (not served by Maven Central), under the shrunk name the code calls: FullScreenContentCallback
 * ({@code m2} clicked, {@code n2} dismissed, {@code p2} failed to show, {@code q2} impression, {@code s2} showed).
 */
public abstract class b_2 {
    public void m2() {
    }

    public void n2() {
    }

    public void p2(p8.b_2 adError) {
    }

    public void q2() {
    }

    public void s2() {
    }
}
