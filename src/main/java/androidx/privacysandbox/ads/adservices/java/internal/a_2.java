/*
 * Static concatenation helpers: each returns a new String, or a StringBuilder left open for more
 * appends; int and long values appear in decimal through Java string conversion.
 */
package androidx.privacysandbox.ads.adservices.java.internal;

/** The app's string-building helpers that R8 outlined into this class (not an androidx class). */
public final class a_2 {
    /**
     * Private constructor: the class is used only through its static helpers.
     */
    private a_2() {
    }

    /** value followed by suffix. */
    public static String h(int value, String suffix) {
        // Example: h(3, " items") gives "3 items".
        return value + suffix;
    }

    /** prefix, value, suffix. */
    public static String i(int value, String prefix, String suffix) {
        return prefix + value + suffix;
    }

    /** prefix followed by value. */
    public static String k(long value, String prefix) {
        return prefix + value;
    }

    /**
     * A null argument becomes the text "null" instead of throwing, as with all the String helpers
     * here.
     */
    public static String n(String a, String b) {
        return a + b;
    }

    public static String o(String a, String b, String c) {
        return a + b + c;
    }

    public static String C(String a, String b, String c) {
        return a + b + c;
    }

    /** A builder holding a + b + c, for further appends. */
    public static StringBuilder v(String a, String b, String c) {
        // Unlike the String helpers, a null first argument throws NullPointerException from the
        // StringBuilder constructor.
        return new StringBuilder(a).append(b).append(c);
    }

    /** A builder holding the five parts, for further appends. */
    public static StringBuilder w(String a, String b, String c, String d, String e) {
        return new StringBuilder(a).append(b).append(c).append(d).append(e);
    }

    /** Appends four parts to the builder. */
    public static void B(StringBuilder builder, String a, String b, String c, String d) {
        builder.append(a).append(b).append(c).append(d);
    }

    /** R8's "unreachable" marker: checks the value is there (the caller then throws). */
    public static void z(Object value) {
        java.util.Objects.requireNonNull(value);
    }
}
