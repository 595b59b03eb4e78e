package adapter;

/**
 * Receives a word with its meaning, as separate English and meaning strings.
 */
public interface WordCallback {
    void accept(String englishText, String meaningText);
}
