package adapter;

/**
 * Told when the typed text matches no row of the word list: searches the column for the text.
 */
public interface WordCallback {
    void onSearch(String column, String query);
}
