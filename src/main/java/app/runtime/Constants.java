/*
 * Exposes k0.c_2.c through one shared static field named defaultValue.
 */
package app.runtime;

public final class Constants {
    public static final k0.c_2 defaultValue = k0.c_2.c;
}
