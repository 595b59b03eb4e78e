/*
 * A WordPair with a favorite flag and an integer level.
 */
package app.dictionary;

public final class FavoriteWordPair extends WordPair {
    public boolean favorite;
    public int level;
}
