package app.dictionary;

/**
 * Word entry with an id and detail text; weight starts at 0.
 */
public class TaggedBase {
    public String detail;
    public int id;
    public int weight;
    public String word;

    public TaggedBase(int id, String word, String detail) {
        this.id = id;
        this.word = word;
        this.detail = detail;
    }

    /**
     * Stores detail trimmed; null stays null.
     */
    public final void setDetail(String detail) {
        this.detail = detail;
        if (detail != null) {
            this.detail = detail.trim();
        }
    }

    public TaggedBase() {
    }

    /**
     * The quote of the day from prefs. Only its id (b1) and bookmark (k80) are stored there, not
     * its text, so this gives null and the caller loads the quote from the database.
     */
    public static TaggedBase asTaggedWord(android.content.Context context) {
        return null;
    }
}
