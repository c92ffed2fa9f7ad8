/*
 * Holds shared constants: two two-digit codes and "Y"/"N" flags as char arrays, two supported
 * version strings, a version string and an empty char array.
 */
package com.solretix.crypto;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class CardinalConstants {
    public static final char[] CODE_TYPE_ONE = "01".toCharArray();
    public static final char[] CODE_TYPE_SIX = "06".toCharArray();
    /**
     * Arrays.asList returns a fixed-size list, so add or remove on it throws
     * UnsupportedOperationException.
     */
    public static final List<String> SUPPORTED_VERSIONS = Arrays.asList(new String[]{"2.1.0", "2.2.0"});
    public static final char[] FLAG_NO = "N".toCharArray();
    public static final char[] FLAG_YES = "Y".toCharArray();
    /**
     * A separate array from FLAG_YES with the same content, so writing into one leaves the other
     * unchanged.
     */
    public static final char[] FLAG_YES_ALT = "Y".toCharArray();
    public static final String SDK_VERSION = "2.2.7-2";
    public static final char[] EMPTY_CHARS = new char[0];

    static {
        new ArrayList();
        int mixed = (119 ^ 1) + ((1 & 119) << 1);
        int reduced = mixed % 128;
        if (mixed % 2 != 0) {
            throw null;
        }
    }
}
