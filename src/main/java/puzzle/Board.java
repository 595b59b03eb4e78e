/*
 * A mutable holder of one game's grid and progress. textOf reads the letters along a selection by
 * stepping one cell at a time from its start toward its end.
 */
package puzzle;

import android.graphics.Rect;

/** The word-search board: letters[column][row], the placed words and the running state. */
public final class Board {
    public Selection selection;
    public char[][] letters;
    /** Words still to find. */
    public int remaining;
    public Word[] words;
    /** Set once the words are placed; the timer counts only then. */
    public boolean started;
    public Rect[][] cellRects;
    public boolean showWords;
    /** Elapsed time in 10 ms ticks. */
    public int counter;
    public boolean[][] highlighted;
    public int columns, rows;

    /** The letters along the selection's line, from its start cell to its end cell. */
    public String textOf(Selection sel) {
        int dc = Integer.signum(sel.endCol - sel.startCol);
        int dr = Integer.signum(sel.endRow - sel.startRow);
        // Each axis steps by its signum (-1, 0 or 1), and the longer span sets the count; from
        // (2,1) to (4,3) the step is (1,1), steps is 2, and three letters are read, while an equal
        // start and end reads one.
        int steps = Math.max(Math.abs(sel.endCol - sel.startCol), Math.abs(sel.endRow - sel.startRow));
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i <= steps; i++) {
            sb.append(letters[sel.startCol + i * dc][sel.startRow + i * dr]);
        }
        return sb.toString();
    }
}
