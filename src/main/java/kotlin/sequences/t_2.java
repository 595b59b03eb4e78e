/*
 * Two stateless static helpers, a float step and a string join; the private constructor blocks
 * instances.
 */
package kotlin.sequences;

/** The app's small helpers that R8 outlined into this class (not a Kotlin class). */
public final class t_2 {
    private t_2() {
    }

    /** (from - to) * fraction + base: a linear step between two values. */
    public static float a(float from, float to, float fraction, float base) {
        // With from 10, to 4, fraction 0.5 and base 4 this gives 6 × 0.5 + 4 = 7.
        return (from - to) * fraction + base;
    }

    /** Concatenates two strings. */
    public static String g(String a, String b) {
        return a + b;
    }
}
