/*
 * Shifts a value down by one, so 1 gives 0, 4 gives 3 and 0 gives -1.
 */
package util;

/** R8 helper for int-encoded enums, whose values start at 1. */
public final class WordChecker {
    private WordChecker() {
    }

    /** The 0-based ordinal of a 1-based enum value. */
    public static int ordinal(int value) {
        return value - 1;
    }
}
