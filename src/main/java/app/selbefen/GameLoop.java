/*
 * Builds and refreshes a word-search board. Placement tries each dictionary word up to 50 times at
 * a random cell and direction, and keeps it only where it fits the letters already there; blank
 * cells are then filled from the placed words' letters. The other mode writes the board's counter
 * and remaining count. Both modes do nothing while the view has no board.
 */
package app.selbefen;

import java.util.ArrayList;
import java.util.Random;

import format.ScoreFormatter;
import puzzle.Board;
import puzzle.Word;

/**
 * Word-search steps of a SelbeFenView: mode 0 (own thread, once) places the words and fills the
 * other cells; mode 1 (posted each frame) shows the time and the number of words left.
 */
public final class GameLoop implements Runnable {
    /**
     * Each pair is {column step, row step}: right, down, down-right and up-right, then the four
     * reverses.
     */
    private static final int[][] DIRECTIONS = {{1, 0}, {0, 1}, {1, 1}, {1, -1}, {-1, 0}, {0, -1}, {-1, -1}, {-1, 1}};
    public final SelbeFenView view;
    public final int mode;

    public GameLoop(SelbeFenView view, int mode) {
        this.view = view;
        this.mode = mode;
    }

    @Override
    public void run() {
        Board board = view.board;
        if (board == null) {
            return;
        }
        if (mode == 0) {
            placeWords(board);
        } else if (board.started) {
            view.statusText.setText(ScoreFormatter.formatScore(board.counter, false) + "   " + board.remaining);
        }
    }

    private void placeWords(Board board) {
        Random random = new Random();
        ArrayList<Word> placed = new ArrayList<>();
        StringBuilder pool = new StringBuilder();
        int maxLength = Math.max(board.columns, board.rows);
        for (Object item : view.dictionary) {
            // Stops once moveLimit words are placed; skipped words do not count toward it.
            if (placed.size() >= view.moveLimit) {
                break;
            }
            String text = item.toString();
            if (text.length() < 2 || text.length() > maxLength) {
                continue;
            }
            String upper = text.toUpperCase();
            for (int attempt = 0; attempt < 50; attempt++) {
                int[] d = DIRECTIONS[random.nextInt(DIRECTIONS.length)];
                int col = random.nextInt(board.columns);
                int row = random.nextInt(board.rows);
                // Example: a 4-letter word at column 5 going left ends at column 2; from column 1
                // it would end at -2, and that try is rejected.
                int endCol = col + d[0] * (upper.length() - 1);
                int endRow = row + d[1] * (upper.length() - 1);
                if (endCol < 0 || endCol >= board.columns || endRow < 0 || endRow >= board.rows || !fits(board, upper, col, row, d)) {
                    continue;
                }
                for (int i = 0; i < upper.length(); i++) {
                    // Crossing cells already hold the same letter, since fits checked them, so
                    // overwriting keeps other words intact.
                    board.letters[col + i * d[0]][row + i * d[1]] = upper.charAt(i);
                }
                Word word = new Word(text, col, row, endCol, endRow);
                // Words written right to left or upwards may also be selected from their end.
                word.reversed = d[0] < 0 || (d[0] == 0 && d[1] < 0);
                placed.add(word);
                pool.append(upper);
                break;
            }
        }
        // With nothing placed the alphabet is used instead, so charAt never gets an empty pool.
        if (pool.length() == 0) {
            pool.append("ABCDEFGHIJKLMNOPQRSTUVWXYZ");
        }
        for (int i = 0; i < board.columns; i++) {
            for (int j = 0; j < board.rows; j++) {
                if (board.letters[i][j] == '\0') {
                    // Filler is drawn from the placed words, so each letter appears in proportion
                    // to how often it occurs there.
                    board.letters[i][j] = pool.charAt(random.nextInt(pool.length()));
                }
            }
        }
        board.words = placed.toArray(new Word[0]);
        board.remaining = board.words.length;
        board.started = true;
        view.needsRedraw = true;
    }

    private static boolean fits(Board board, String word, int col, int row, int[] d) {
        for (int i = 0; i < word.length(); i++) {
            char c = board.letters[col + i * d[0]][row + i * d[1]];
            if (c != '\0' && c != word.charAt(i)) {
                return false;
            }
        }
        return true;
    }
}
