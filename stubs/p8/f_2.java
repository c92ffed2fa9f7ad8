package p8;

/** Stand-in for the Google Mobile Ads SDK (not served by Maven Central), under the shrunk name the code calls: AdSize ({@code j} BANNER, {@code k} MEDIUM_RECTANGLE, {@code m} INVALID, {@code d} the adaptive flag). */
public final class f_2 {
    public static final f_2 j = new f_2(320, 50);
    public static final f_2 k = new f_2(300, 250);
    public static final f_2 m = new f_2(0, 0);

    public final int width;
    public final int height;
    public boolean d;

    public f_2(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
