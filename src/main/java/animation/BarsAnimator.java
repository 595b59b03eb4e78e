/*
 * Wraps each Bar from the given list in its own BarAnimator at construction, then advances them
 * all, in list order, on every update.
 */
package animation;

import java.util.ArrayList;

import bars.Bar;

public final class BarsAnimator implements Animator {
    public final ArrayList<BarAnimator> animators = new ArrayList<>();

    public BarsAnimator(ArrayList<Bar> bars) {
        for (Bar bar : bars) {
            animators.add(new BarAnimator(bar));
        }
    }

    @Override
    public void update() {
        for (BarAnimator animator : animators) {
            animator.update();
        }
    }
}
