package util.text;

import java.util.regex.Pattern;

/**
 * Utils for parsing strings with unicode escapes.
 */
public abstract class UnicodeEscapes {

    public static final Pattern UNICODE_ESCAPE_PATTERN = Pattern.compile("\\\\u[0-9a-fA-F]{4}");
}
