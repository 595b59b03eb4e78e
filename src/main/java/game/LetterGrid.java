/*
 * Holds one board's letters in a flat array sized rows × columns and turns them into a string in
 * cell order.
 */
package game;

import java.util.Random;

/**
 * The letters of one word-game board, row by row. letterPool holds 5 rows of 16 letters with
 * roughly English letter frequencies; cell i takes column i of a random row.
 */
public final class LetterGrid {
    public final int rows;
    public final int columns;
    public final char[] letters;
    public final Random random = new Random();
    public final char[] letterPool = ("ETAOINSRHLDCUMFP"
            + "EAIOTNRSLCUDPMHG"
            + "SEAROTILNEDUCAPB"
            + "AEIOUTRSNLYGWKVB"
            + "ERTIAONSLHCDMUQY").toCharArray();

    public LetterGrid(int rows, int columns) {
        this.rows = rows;
        this.columns = columns;
        // Cells start as the char zero until something fills them; a 3 × 4 board gives 12 cells,
        // and a negative product throws NegativeArraySizeException.
        this.letters = new char[rows * columns];
    }

    /** The letters in cell order, e.g. "ETAOINSRH" for a 3x3 board (saved with the game state). */
    @Override
    public String toString() {
        return new String(letters);
    }
}
