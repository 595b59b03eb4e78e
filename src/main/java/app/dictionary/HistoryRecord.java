/*
 * Mutable record of a word with its date, point value and duration text.
 */
package app.dictionary;

public final class HistoryRecord {
    public String duration;
    public long date;
    public String word;
    public int point;
}
