/*
 * Moves each Bar's y up and down around baseY on a sine wave with a 1500 ms period. Each bar's
 * phase is offset by 120 degrees times its index.
 */
package animation;

import java.util.List;

import bars.Bar;

public final class WaveAnimator implements Animator {
    public final List<Bar> bars;
    public final int amplitude;
    public boolean running;
    public long lastTime;

    public WaveAnimator(int amplitude, List<Bar> bars) {
        this.amplitude = amplitude;
        this.bars = bars;
    }

    @Override
    public void update() {
        if (!running) {
            return;
        }

        long now = System.currentTimeMillis();
        if (now - lastTime > 1500) {
            lastTime += 1500;
        }

        long delta = now - lastTime;
        for (int i = 0; i < bars.size(); i++) {
            Bar bar = bars.get(i);
            // At 375 ms, bar 0 is at 90 degrees, which puts it at baseY plus amplitude. Bar 1 is
            // at 210 degrees, half the amplitude below baseY.
            float angle = delta / 1500f * 360 + i * 120;
            bar.y = bar.baseY + (int) (amplitude * Math.sin(Math.toRadians(angle)));
            bar.invalidate();
        }
    }

}
