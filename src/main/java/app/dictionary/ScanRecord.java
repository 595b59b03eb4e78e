/*
 * Mutable record of a word and its meaning, with score, level, rank and total.
 */
package app.dictionary;

public final class ScanRecord {
    public String meaning;
    public int score;
    public int level;
    public int rank;
    public int total;
    public String word;
}
