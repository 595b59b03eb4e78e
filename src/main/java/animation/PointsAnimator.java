/*
 * Moves each target Bar in a straight line from its baseX and baseY toward the matching entry in
 * startPoints over 300 ms. At the end it stops and, when owner is set, switches the owner's
 * RecognitionProgressView to a new rotation animation. startPoints must hold at least one Point
 * per target before running is set, and startTime marks the start of the move.
 */
package animation;

import android.graphics.Point;

import com.github.zagum.speechrecognitionview.RecognitionProgressView;
import com.google.android.gms.internal.ads.q5_2;
import com.solrivo.android.main.activity.ActivityHelper;

import java.util.ArrayList;
import java.util.List;

import bars.Bar;

public final class PointsAnimator implements Animator {
    public final ArrayList<Point> startPoints = new ArrayList<>();
    public final List<Bar> targets;
    public final int startX, startY, spacing;
    public boolean running;
    public ActivityHelper owner;
    public long startTime;

    public PointsAnimator(ArrayList<Bar> barArrayList, int xPos, int yPos, int spacing) {
        this.startX = xPos;
        this.startY = yPos;
        this.targets = barArrayList;
        this.spacing = spacing;
    }

    @Override
    public void update() {
        if (!running) {
            return;
        }

        long now = System.currentTimeMillis();
        long delta = now - startTime;
        // Elapsed time is capped at 300, so the last frame lands exactly on the start points and
        // the delta == 300 check below fires.
        delta = delta > 300 ? 300 : delta;

        for (int i = 0; i < targets.size(); i++) {
            Bar bar = targets.get(i);

            // With baseX 100, a start point x of 40 and 150 ms elapsed, xDelta is -30 and the bar
            // sits at x 70.
            int xDelta = (int) ((startPoints.get(i).x - bar.baseX) * ((float) delta / 300));
            int yDelta = (int) ((startPoints.get(i).y - bar.baseY) * ((float) delta / 300));

            bar.x = bar.baseX + xDelta;
            bar.y = bar.baseY + yDelta;

            bar.invalidate();
        }

        if (delta == 300) {
            running = false;

            if (owner != null) {
                // Hand the bars over to a rotation around the view's center
                RecognitionProgressView view = (RecognitionProgressView) owner.target;
                ArrayList viewBars = view.c;
                int centerX = view.getWidth() / 2;
                int centerY = view.getHeight() / 2;
                q5_2 rotation = new q5_2(centerX, centerY, viewBars);
                view.q = rotation;
                rotation.b = true;
                rotation.c = System.currentTimeMillis();
            }
        }
    }
}
