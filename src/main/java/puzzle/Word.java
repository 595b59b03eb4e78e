/*
 * Holds a placed word's text, its end cells, its found and reversed flags and an optional
 * selection, all public and mutable; the constructor sets only the text and coordinates, so the
 * flags start false and the selection null.
 */
package puzzle;

/** A word placed on the board, from its first letter's cell to its last. */
public final class Word {
    public String text;
    public int startCol, startRow, endCol, endRow;
    public boolean found;
    /** The word may also be selected from its last letter to its first. */
    public boolean reversed;
    public Selection selection;

    public Word(String text, int startCol, int startRow, int endCol, int endRow) {
        this.text = text;
        this.startCol = startCol;
        this.startRow = startRow;
        this.endCol = endCol;
        this.endRow = endRow;
    }
}
