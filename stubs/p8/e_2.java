package p8;

/** Stand-in for the Google Mobile Ads SDK (not served by Maven Central), under the shrunk name the code calls: AdRequest ({@code new e_2(new e_2.a_2())}). Requests nothing. */
public class e_2 {
    public e_2(a_2 builder) {
    }

    /** AdRequest.Builder. */
    public static class a_2 {
    }
}
