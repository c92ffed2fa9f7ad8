package q8;

/** Stand-in for the Google Mobile Ads SDK (not served by Maven Central), under the shrunk name the code calls: AdManagerAdRequest ({@code new a_2(new a_2.a_3())}). */
public class a_2 extends p8.e_2 {
    public a_2(a_3 builder) {
        super(new p8.e_2.a_2());
    }

    /** AdManagerAdRequest.Builder. */
    public static class a_3 {
    }
}
