/*
 * A single hook that a screen implements to continue a paused round.
 */
package callback;

/** A game screen whose paused round can be picked up again (the spelling test's countdown). */
public interface ActivityCallback {
    void resumeGame();
}
