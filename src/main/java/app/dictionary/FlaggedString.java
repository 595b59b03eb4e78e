/*
 * Pairs a text with an enabled flag; both are set by the constructor and can be changed
 * afterwards.
 */
package app.dictionary;

public final class FlaggedString {
    public boolean enabled;
    public String text;

    public FlaggedString(String text, boolean enabled) {
        this.text = text;
        this.enabled = enabled;
    }
}
