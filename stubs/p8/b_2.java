package p8;

/** Stand-in for the Google Mobile Ads SDK (not served by Maven Central), under the shrunk name the code calls: AdError ({@code b} the message). */
public class b_2 {
    public final String b;

    public b_2(String message) {
        this.b = message;
    }
}
