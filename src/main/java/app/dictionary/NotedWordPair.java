/*
 * A WordPair with an extra note text that is set after construction.
 */
package app.dictionary;

public final class NotedWordPair extends WordPair {
    public String note;

    public NotedWordPair(String english, String meaning) {
        super(english, meaning);
    }
}
