/*
 * A SearchPair that links to a Selection and records a matched flag.
 */
package app.dictionary;

public final class SelectionPair extends SearchPair {
    public Selection selection;
    public boolean matched;

    public SelectionPair(int type) {
        super(type);
    }
}
