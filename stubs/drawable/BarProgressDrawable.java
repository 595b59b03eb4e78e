package drawable;

/** Stand-in for the rey material LinearProgressDrawable (animation state only). */
public class BarProgressDrawable extends ProgressStateDrawable {
    public int travelDuration = 1;
    public float lineOffset;
    public float lineWidth;
    public int minLineWidth;
    public int maxLineWidth;
    public float minLineWidthRatio;
    public float maxLineWidthRatio;
    public float fixedLineWidth;
    public float cycleFraction;
    public float progressValue;

    /** Moves offset by delta, wrapping into the range 0..max. */
    public static float wrapOffset(float offset, float delta, float max) {
        float value = offset + delta;
        if (max <= 0) {
            return value;
        }
        while (value > max) {
            value -= max;
        }
        while (value < 0) {
            value += max;
        }
        return value;
    }
}
