package kc;

import com.google.firebase.analytics.FirebaseAnalytics;

/** Stand-in for Firebase's {@code Firebase.analytics} holder (not served by Maven Central): {@code a} the instance, {@code b} its lock. */
public final class a_2 {
    public static volatile FirebaseAnalytics a;
    public static final Object b = new Object();

    private a_2() {
    }
}
