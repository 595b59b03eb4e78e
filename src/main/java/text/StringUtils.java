/*
 * One static check; trim drops characters up to U+0020 from both ends, so tabs and newlines count
 * as blanks.
 */
package text;

/** Small string checks used by the word-search game. */
public final class StringUtils {

    /** True when the text is not null and holds more than blanks. */
    public static boolean isValid(String text) {
        return text != null && text.trim().length() != 0;
    }
}
