/*
 * A mutable pair of start and end cells with a highlight colour, which the constructor leaves at
 * its default.
 */
package puzzle;

/** A straight (row, column or diagonal) line of cells on the word-search board. */
public final class Selection {
    public int startCol, startRow, endCol, endRow;
    public int color = 0x55bfbf00;

    public Selection(int startCol, int startRow, int endCol, int endRow) {
        this.startCol = startCol;
        this.startRow = startRow;
        this.endCol = endCol;
        this.endRow = endRow;
    }
}
