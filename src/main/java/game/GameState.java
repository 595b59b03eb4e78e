/*
 * Only a static instance field, null until assigned, with no state of its own.
 */
package game;

/** The word game's shared state object; the grid view keeps the one instance. */
public final class GameState {
    public static GameState instance;
}
