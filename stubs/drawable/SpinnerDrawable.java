package drawable;

/** Stand-in for the rey material CircularProgressDrawable (animation state only). */
public class SpinnerDrawable extends ProgressStateDrawable {
    public int rotateDuration = 1;
    public float startAngle;
    public float sweepAngle;
    public float minSweepAngle;
    public float maxSweepAngle;

    /** Back to the first progress state, as at the start of the animation. */
    public void resetAnimation() {
        lastUpdateTime = android.os.SystemClock.uptimeMillis();
        lastProgressStateTime = lastUpdateTime;
        startAngle = 0;
        sweepAngle = reversed ? -minSweepAngle : minSweepAngle;
        progressState = 0;
    }
}
