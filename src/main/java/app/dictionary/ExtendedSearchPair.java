/*
 * A SearchPair with extra mutable fields: detail, rank, source, note, a flag and a summary.
 */
package app.dictionary;

public final class ExtendedSearchPair extends SearchPair {
    public String detail;
    public int rank;
    public String source = null;
    public String note = null;
    public boolean flagged = false;
    public String summary;

    public ExtendedSearchPair() {
        // The no-argument form fixes the type code at 4.
        super(4);
    }

    public ExtendedSearchPair(int type, String top, String bottom) {
        super(type, top, bottom);
    }
}
