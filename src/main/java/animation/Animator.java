/*
 * Per-frame contract: implementers advance their state on each update() call.
 */
package animation;

/** A frame-driven bar animation; update() is called once per drawn frame. */
public interface Animator {
    void update();
}
