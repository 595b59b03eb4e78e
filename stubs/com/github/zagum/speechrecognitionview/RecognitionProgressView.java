// Stand-in for zagum's SpeechRecognitionView library (not served by a registry that this build reaches): the bars view.
package com.github.zagum.speechrecognitionview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.os.Bundle;
import android.speech.RecognitionListener;
import android.util.AttributeSet;
import android.view.View;

import com.solrivo.android.main.activity.ActivityHelper;

import java.util.ArrayList;
import java.util.Random;

import animation.Animator;
import animation.BarAnimator;
import animation.BarsAnimator;
import animation.PointsAnimator;
import animation.WaveAnimator;
import bars.Bar;

/**
 * The app's port of zagum's SpeechRecognitionView: five dots that bob while idle (WaveAnimator),
 * grow into bars following the voice level while the user speaks (BarsAnimator), gather on a
 * circle at the end of speech (PointsAnimator) and then circle around the centre (q5_2, started
 * by PointsAnimator's hand-over). It is set as the SpeechRecognizer's listener and passes every
 * callback on to {@link #setRecognitionListener the listener set on it}.
 */
public class RecognitionProgressView extends View implements RecognitionListener {
    public static final int BARS_COUNT = 5;
    private static final int[] DEFAULT_BARS_HEIGHT_DP = {60, 46, 70, 54, 64};
    /** ActivityHelper type whose target is this view (read by PointsAnimator's hand-over). */
    private static final int HELPER_TYPE_PROGRESS_VIEW = 30;

    /** The bars, created on the first layout; the animators work on this same list. */
    public ArrayList<Bar> c = new ArrayList<>();
    /** The current animation, or null when stopped. */
    public Animator q;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Random random = new Random();
    private final float density;
    private int radius;
    private int spacing;
    private int rotationRadius;
    private int amplitude;
    private int[] barColors;
    private int[] barMaxHeights;
    private RecognitionListener recognitionListener;
    private boolean animating;
    private boolean speaking;

    public RecognitionProgressView(Context context) {
        this(context, null);
    }

    public RecognitionProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecognitionProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setColor(Color.GRAY);
        density = getResources().getDisplayMetrics().density;
        radius = (int) (5 * density);
        spacing = (int) (11 * density);
        rotationRadius = (int) (25 * density);
        amplitude = (int) (3 * density);
        // Low-density screens get a doubled idle amplitude so the bobbing stays visible.
        if (density <= 1.5f) amplitude *= 2;
    }

    public void setRecognitionListener(RecognitionListener listener) {
        recognitionListener = listener;
    }

    /** One colour per bar; at least {@link #BARS_COUNT} are needed. */
    public void setColors(int[] colors) {
        barColors = colors.clone();
    }

    /** The tallest each bar may grow while the user speaks, in dp. */
    public void setBarMaxHeightsInDp(int[] heights) {
        barMaxHeights = new int[heights.length];
        for (int i = 0; i < heights.length; i++) barMaxHeights[i] = (int) (heights[i] * density);
    }

    public void setCircleRadiusInDp(int radiusDp) {
        radius = (int) (radiusDp * density);
    }

    public void setSpacingInDp(int spacingDp) {
        spacing = (int) (spacingDp * density);
    }

    public void setIdleStateAmplitudeInDp(int amplitudeDp) {
        amplitude = (int) (amplitudeDp * density);
    }

    public void setRotationRadiusInDp(int radiusDp) {
        rotationRadius = (int) (radiusDp * density);
    }

    /** Starts the idle animation. */
    public void play() {
        startIdle();
        animating = true;
    }

    /** Stops any animation and puts the bars back as dots at their resting places. */
    public void stop() {
        q = null;
        animating = false;
        resetBars();
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (c.isEmpty()) initBars();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (c.isEmpty()) return;
        if (animating && q != null) q.update();
        for (int i = 0; i < c.size(); i++) {
            if (barColors != null) paint.setColor(barColors[i]);
            // A bar of height 2 * radius is drawn as a circle.
            canvas.drawRoundRect(c.get(i).rect, radius, radius, paint);
        }
        if (animating) invalidate();
    }

    /** Five dots in a row, centred in the view. */
    private void initBars() {
        int[] maxHeights = barMaxHeights;
        if (maxHeights == null) {
            maxHeights = new int[BARS_COUNT];
            for (int i = 0; i < BARS_COUNT; i++) maxHeights[i] = (int) (DEFAULT_BARS_HEIGHT_DP[i] * density);
        }
        int first = getMeasuredWidth() / 2 - 2 * spacing - 4 * radius;
        for (int i = 0; i < BARS_COUNT; i++) {
            int x = first + (2 * radius + spacing) * i;
            c.add(new Bar(x, getMeasuredHeight() / 2, 2 * radius, maxHeights[i], radius));
        }
    }

    private void resetBars() {
        for (Bar bar : c) {
            bar.x = bar.baseX;
            bar.y = bar.baseY;
            bar.height = 2 * radius;
            bar.invalidate();
        }
    }

    private void startIdle() {
        WaveAnimator wave = new WaveAnimator(amplitude, c);
        wave.running = true;
        wave.lastTime = System.currentTimeMillis();
        q = wave;
    }

    private void startRms() {
        resetBars();
        q = new BarsAnimator(c);
    }

    /** Moves the bars to evenly spaced points on a circle; PointsAnimator then starts the rotation. */
    private void startTransform() {
        resetBars();
        int centerX = getWidth() / 2;
        int centerY = getHeight() / 2;
        PointsAnimator points = new PointsAnimator(c, centerX, centerY, rotationRadius);
        for (int i = 0; i < BARS_COUNT; i++) {
            double angle = Math.toRadians(360d / BARS_COUNT * i);
            // (centerX, centerY - radius) turned by angle around the centre.
            points.startPoints.add(new Point(centerX + (int) (rotationRadius * Math.sin(angle)),
                    centerY - (int) (rotationRadius * Math.cos(angle))));
        }
        points.owner = new ActivityHelper(HELPER_TYPE_PROGRESS_VIEW, this);
        points.startTime = System.currentTimeMillis();
        points.running = true;
        q = points;
    }

    /** Sends a bar up to a new share of its max height picked from the voice level. */
    private void onRms(BarAnimator animator, float rmsdB) {
        float part;
        if (rmsdB < 2) {
            part = 0.2f;
        } else if (rmsdB <= 5.5f) {
            part = Math.min(0.3f + random.nextFloat(), 0.6f);
        } else {
            part = Math.min(0.7f + random.nextFloat(), 1f);
        }
        Bar bar = animator.bar;
        float current = (float) bar.height / bar.maxHeight;
        // A bar already higher than the new share keeps falling.
        if (current > part) return;
        animator.startFraction = current;
        animator.endFraction = part;
        animator.startTime = System.currentTimeMillis();
        animator.growing = true;
        animator.running = true;
    }

    @Override
    public void onReadyForSpeech(Bundle params) {
        if (recognitionListener != null) recognitionListener.onReadyForSpeech(params);
    }

    @Override
    public void onBeginningOfSpeech() {
        if (recognitionListener != null) recognitionListener.onBeginningOfSpeech();
        speaking = true;
    }

    /** While the user speaks, the bars follow the voice level; levels under 1 dB are ignored. */
    @Override
    public void onRmsChanged(float rmsdB) {
        if (recognitionListener != null) recognitionListener.onRmsChanged(rmsdB);
        if (q == null || rmsdB < 1f) return;
        if (!(q instanceof BarsAnimator) && speaking) startRms();
        if (q instanceof BarsAnimator) {
            for (BarAnimator animator : ((BarsAnimator) q).animators) onRms(animator, rmsdB);
        }
    }

    @Override
    public void onBufferReceived(byte[] buffer) {
        if (recognitionListener != null) recognitionListener.onBufferReceived(buffer);
    }

    @Override
    public void onEndOfSpeech() {
        if (recognitionListener != null) recognitionListener.onEndOfSpeech();
        speaking = false;
        startTransform();
    }

    @Override
    public void onError(int error) {
        if (recognitionListener != null) recognitionListener.onError(error);
    }

    @Override
    public void onResults(Bundle results) {
        if (recognitionListener != null) recognitionListener.onResults(results);
    }

    @Override
    public void onPartialResults(Bundle partialResults) {
        if (recognitionListener != null) recognitionListener.onPartialResults(partialResults);
    }

    @Override
    public void onEvent(int eventType, Bundle params) {
        if (recognitionListener != null) recognitionListener.onEvent(eventType, params);
    }
}
