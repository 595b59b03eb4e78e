/*
 * A single-method callback, so it can be given as a lambda.
 */
package game;

/** Word-search game listener: told when the last word of the puzzle has been found. */
public interface DataLoader {
    void onPuzzleSolved();
}
