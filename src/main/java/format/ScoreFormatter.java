/*
 * Integer division splits ticks into whole seconds and leftover hundredths; minutes are not
 * capped, so 360000 ticks give "60:00". The US locale keeps the digits ASCII.
 */
package format;

/** Formats a word-search time counted in 10 ms ticks (Board.counter), e.g. 6534 -> "01:05.34". */
public final class ScoreFormatter {

    public static String formatScore(int ticks, boolean withHundredths) {
        int seconds = ticks / 100;
        String text = String.format(java.util.Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
        return withHundredths ? text + String.format(java.util.Locale.US, ".%02d", ticks % 100) : text;
    }
}
