package p8;

/** Stand-in for the Google Mobile Ads SDK (not served by Maven Central), under the shrunk name the code calls: LoadAdError. */
public class j_2 extends b_2 {
    public j_2(String message) {
        super(message);
    }
}
