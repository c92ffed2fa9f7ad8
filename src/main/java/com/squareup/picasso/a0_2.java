/*
 * Logging and threading helpers. Method a builds a label naming a hunter's actions, and b and c
 * write column-aligned debug lines under the Picasso tag. The nested factory produces threads that
 * drop to background priority before running their task. The two ByteString constants are built
 * once in the static initializer.
 */
package com.squareup.picasso;

import android.util.Log;

import java.util.ArrayList;
import java.util.concurrent.ThreadFactory;

import okio.ByteString;

public final class a0_2 {
    public static final StringBuilder a = new StringBuilder();
    public static final ByteString b;
    public static final ByteString c;

    static {
        ByteString empty = ByteString.EMPTY;
        b = ByteString.Companion.c("RIFF");
        c = ByteString.Companion.c("WEBP");
    }

    /**
     * Appends the primary action's b.b() and then each listed action's, with ", " before every
     * entry that follows another. For example, prefix "P: " with a primary giving x and a list
     * giving y, z yields "P: x, y, z", and with no primary it yields "P: y, z". Either source may
     * be null.
     */
    public static String a(c_2 hunter, String prefix) {
        StringBuilder builder = new StringBuilder(prefix);
        com.squareup.picasso.a_2 action = hunter.k;
        if (action != null) {
            builder.append(action.b.b());
        }
        ArrayList actions = hunter.l;
        if (actions != null) {
            int size = actions.size();
            for (int i = 0; i < size; i++) {
                if (i > 0 || action != null) {
                    builder.append(", ");
                }
                builder.append(((com.squareup.picasso.a_2) actions.get(i)).b.b());
            }
        }
        return builder.toString();
    }

    public static void b(String first, String second, String third) {
        c(first, second, third, "");
    }

    /**
     * Pads the first value to 11 columns and the second to 12, left-aligned. So ("Main",
     * "created", "[R1]") logs "Main" plus 7 spaces, a space, "created" plus 5 spaces, a space,
     * "[R1]", and a trailing space for an empty fourth value.
     */
    public static void c(String first, String second, String third, String fourth) {
        Log.d("Picasso", String.format("%1$-11s %2$-12s %3$s %4$s", first, second, third, fourth));
    }

    public static final class b_2 implements ThreadFactory {
        @Override
        public final Thread newThread(Runnable runnable) {
            return new a_2(runnable);
        }
    }

    public static final class a_2 extends Thread {
        @Override
        public final void run() {
            // Priority 10 is Android's background level. It is set here inside run because
            // setThreadPriority(int) changes only the calling thread.
            android.os.Process.setThreadPriority(10);
            super.run();
        }

        public a_2(Runnable runnable) {
            super(runnable);
        }
    }
}
