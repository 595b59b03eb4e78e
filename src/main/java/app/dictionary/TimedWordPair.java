/*
 * A WordPair with a timestamp; only the three-argument constructor sets it, and the others leave
 * it 0.
 */
package app.dictionary;

public final class TimedWordPair extends WordPair {
    public long timestamp;

    public TimedWordPair(String english, long timestamp, String meaning) {
        super(english, meaning);
        this.timestamp = timestamp;
    }

    /**
     * Meaning stays null.
     */
    public TimedWordPair(String english) {
        super(english);
    }

    public TimedWordPair(String english, String meaning) {
        super(english, meaning);
    }
}
