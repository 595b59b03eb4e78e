/*
 * Draws a bordered, filled circle with a short text centred over the view. Colours, border width
 * and text come from styled attributes read once in the constructor. onMeasure makes the view
 * square and sizes the text from its width and the text length. onDraw then fits the circle into
 * the smaller side, capping the border at a third of it, and paints the border stroke before the
 * fill.
 */
package com.solrivo.android.main.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.bddroid.android.somali.R;

import styleable.CircleStyleables;

public class CircleCountView extends View {

    public final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public final int borderColor;
    public final int fillColor;

    public int borderWidth;
    public CharSequence text;
    /**
     * Recomputed on every draw as the smaller side minus both borders, halved; a side of 80 with a
     * 4px border gives 36.
     */
    public int innerRadius;

    public CircleCountView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleCountView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        DisplayMetrics metrics = getResources().getDisplayMetrics();

        TypedArray a = context.obtainStyledAttributes(attrs, CircleStyleables.circleCountViewAttrs);

        // Index 3 of the attribute array is the border width; its default, density cast to int, is
        // one dp in whole pixels.
        borderWidth = a.getDimensionPixelSize(3,
                (int) metrics.density);
        borderColor = a.getColor(2,
                ContextCompat.getColor(context, R.color.default_circle_border_color));
        fillColor = a.getColor(4,
                ContextCompat.getColor(context, R.color.white));

        int textColor = a.getColor(0,
                ContextCompat.getColor(context, R.color.default_circle_text_color));
        // An unset text attribute becomes an empty string.
        text = a.hasValue(1) ? a.getString(1) : "";

        a.recycle();

        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(borderColor);

        textPaint.setColor(textColor);
        textPaint.setTypeface(null);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        // Read the measured width and height
        int newMeasuredWidth = getMeasuredWidth();
        int newMeasuredHeight = getMeasuredHeight();

        // Width should equal to Height, find the min value to set up the circle
        int minSize = Math.min(newMeasuredWidth, newMeasuredHeight);
        // 内半径 = （宽- 左右两侧边的线宽）/2
        innerRadius = (minSize - borderWidth * 2) / 2;

        // Return if the size of the circle is zero
        if (minSize == 0) {
            return;
        }

        // Monitor the size for the border and reset it if it is too big
        int maxBorderWidth = minSize / 3;
        // A smaller side of 80 caps the border at 26px, and the lowered value is stored, so later
        // draws keep it.
        if (maxBorderWidth < borderWidth) {
            borderWidth = maxBorderWidth;
        }

        // 画圆形边框
        borderPaint.setColor(borderColor);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(borderWidth);
        float outerRadius = innerRadius + borderWidth;
        // The circle's centre is at outerRadius on both axes. The stroke is centred on that
        // radius, so half the border falls outside the inner fill circle.
        canvas.drawCircle(outerRadius, outerRadius, outerRadius, borderPaint);
        // 填充
        borderPaint.setColor(fillColor);
        borderPaint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(outerRadius, outerRadius, innerRadius, borderPaint);

        // 绘制文字： 预留坐标。近似居中
        float textX = (newMeasuredWidth >> 1) - (((int) textPaint.measureText(this.text, 0, this.text.length())) >> 1);
        // textX subtracts half the text width from the centre. Because ascent is negative,
        // subtracting half of ascent plus descent moves the baseline below the centre, and the
        // final term lifts it one pixel.
        float textY = (newMeasuredHeight >> 1) - (((int) (textPaint.descent() + textPaint.ascent())) >> 1) - 1;
        canvas.drawText(this.text, 0, text.length(), textX, textY, textPaint);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int mode = MeasureSpec.getMode(widthMeasureSpec);
        int size = MeasureSpec.getSize(widthMeasureSpec);

        DisplayMetrics metrics = getResources().getDisplayMetrics();
        float scale = metrics.density;
        float textScale = metrics.scaledDensity;

        // AT_MOST gives 55dp, and other modes keep the given width. The height spec is never read,
        // so the view is always square.
        if (mode == MeasureSpec.AT_MOST) {
            size = (int)(55 * scale);
        }

        // Each character gets an equal share of the width in dp, then scaledDensity converts it to
        // pixels: 55dp over 2 characters gives a 27.5sp text size.
        float newTextSize = ((size / scale) / text.length()) * textScale;
        textPaint.setTextSize(newTextSize);

        setMeasuredDimension(size, size);
    }
}
