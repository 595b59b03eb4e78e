/*
 * Draws a filled highlight shape and three text labels fanned in 30-degree steps around a bottom
 * corner of a square view, and classifies touches by their distance and angle from that corner.
 * The constructor scales every size and builds arcPath once, and onDraw draws a copy of it rotated
 * by currentAngle. animateArc animates currentAngle toward targetAngle through the property named
 * currentArc, and finishAnimation turns the angle reached back into selectedIndex and copies it to
 * menu. When direction is 1 the highlight and touches use the bottom-left corner; any other value
 * mirrors them to the bottom-right.
 */
package com.rey.material.ui;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import animation.ViewUpdateListener;

import com.bddroid.android.somali.R;
import com.google.android.gms.internal.ads.x4;

import ui.menu.DisplayMetricsUtil;
import ui.menu.MenuAnimatorListener;

public class ArcIndicatorView extends View
{
	public float scale = 1.0f;
	public int textRadius = 180;
	public int textSize = 24;
	public int innerRadius = 100;
	public int outerRadius = 240;
	public int viewSize = 450;

	public RoundMenu menu;
	public Path arcPath = new Path();
	
	public final int[] arcControlX = new int[]{0, 0, 369, 369, 321, 0, 106, 120, 120};
	public final int[] arcControlY = new int[]{0, 0, 5, 98, 179, 0, 55, 31, 5};
	public final String[] labels = new String[]{"Tool", "Game", "Settings"};
	public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	
	public int selectedIndex = 0;
	public int direction = 1;
	public float targetAngle = 0.0f;
	public float currentAngle = 0.0f;
	public ObjectAnimator animator = null;
	
	/**
	 * Each index step is 30 degrees, negated when direction is not 1; index 2 gives 60 or -60.
	 */
	public final float angleForIndex(int index)
	{
		return (direction == 1 ? index : -index) * 30.0f;
	}
	
	public final void animateArc(boolean syncTarget)
	{
		// When the arc sits at one end and the target is the other end, currentAngle is moved one
		// step past the target so the move is a single 30-degree step rather than a sweep across
		// the whole range. For example, current 60 and target 0 restart at -30, and the animation
		// runs from -30 to 0.
		if (syncTarget)
		{
			if (direction == 1)
			{
				if (currentAngle>=60.0f && targetAngle==0.0f)
					currentAngle = targetAngle - 30.0f;
				else if (currentAngle<=0.0f && targetAngle==60.0f)
					currentAngle = targetAngle + 30.0f;
			}
			else
			{
				if (currentAngle<=-60.0f && targetAngle==0.0f)
					currentAngle = targetAngle + 30.0f;
				else if (currentAngle>=0.0f && targetAngle==-60.0f)
					currentAngle = targetAngle - 30.0f;
			}
		}

		animator = ObjectAnimator.ofFloat(this, "currentArc", currentAngle, targetAngle);
		// The duration is 300 ms per 30 degrees, capped at 300 ms: 15 degrees gives 150 ms, and 60
		// degrees gives 300 ms.
		animator.setDuration(Math.min((long)(Math.abs(targetAngle - currentAngle) / 30.0f * 300), 300L));
		animator.setInterpolator(new DecelerateInterpolator());
		animator.addUpdateListener(new ViewUpdateListener(this));
		animator.addListener(new MenuAnimatorListener(0, this));
		animator.start();
	}
	
	public final void finishAnimation()
	{
		// This only acts after animateArc has set animator, and clearing it makes repeat calls do
		// nothing.
		if (animator != null)
		{
			// This rounds to the nearest 30-degree step. An angle of 50 gives (65)/30 = 2. With
			// the other direction, -50 gives -(int)(-65/30) = 2, because the int cast truncates
			// toward zero.
			if (direction == 1)
				selectedIndex = (int)((currentAngle + 15.0f) / 30.0f);
			else
				selectedIndex = -(int)((currentAngle - 15.0f) / 30.0f);

			if (menu != null)
				menu.selectedIndex = selectedIndex;

			animator = null;

			invalidate();
		}
	}
	
	public ArcIndicatorView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		setLayerType(LAYER_TYPE_HARDWARE, new Paint());

		float scale = DisplayMetricsUtil.getScale(context);

		this.scale = scale;
		
		// Each size is multiplied by the display scale and rounded to the nearest pixel; scale 2
		// gives textRadius (int)490.5 = 490.
		textRadius = (int)(scale * 245 + 0.5f);
		textSize = (int)(scale * 36 + 0.5);
		innerRadius = (int)(scale * 110 + 0.5f);
		outerRadius = (int)(scale * 380 + 0.5f);
		viewSize = (int)(scale * 960 + 0.5f);

		// These are the outline points of the highlight in unscaled units. The control arrays at
		// the same index give a quadratic control point, and a (0,0) control pair means a straight
		// line.
		int x[] = new int[]{130, 360, 369, 326, 313, 114, 111, 120, 130};
		int y[] = new int[]{5, 5, 14, 171, 174, 60, 47, 14, 5};

		Path path = new Path();
		path.moveTo(x[0] * this.scale, y[0] * this.scale);
		// The loop starts at 1 because point 0 is the moveTo start.
		for(int i=1; i<9; i++)
			if (arcControlX[i] == 0 && arcControlY[i] == 0)
				path.lineTo(x[i] * this.scale, y[i] * this.scale);
			else
				path.quadTo(arcControlX[i] * this.scale, arcControlY[i] * this.scale, x[i] * this.scale, y[i] * this.scale);
		
		arcPath = path;		
	}
	
	// Classifies a touch by its distance from the arc centre and, on the ring, by its angle
	public final x4 hitTest(float touchX, float touchY)
	{
		x4 result = new x4();

		// Code 4 is the default, and b and c stay 0 unless the touch lands outside innerRadius.
		result.a = 4;
		result.b = 0;
		result.c = 0;

		PointF cp;

		if (direction == 1)
			cp = new PointF(0, getMeasuredHeight());
		else
			cp = new PointF(getMeasuredWidth(), getMeasuredHeight());

		// Subtracting the view's left and top offsets converts parent coordinates into this view's
		// coordinates.
		PointF tp = new PointF(touchX - getLeft(), touchY - getTop());
		PointF np = new PointF(tp.x-cp.x, tp.y-cp.y);
		float dis = (float)Math.sqrt(np.x*np.x + np.y*np.y);

		if (dis < innerRadius)
			result.a = 1;
		else
		{
			// c is the touch's angle in degrees above the horizontal through the corner. y is
			// negated because screen y grows downward, and x is negated for the mirrored corner.
			if (direction == 1)
				result.c = (float) Math.toDegrees((float) Math.atan((double) -np.y / np.x));
			else
				result.c = (float) Math.toDegrees((float) Math.atan((double) -np.y / -np.x));
			
			if (dis < outerRadius)
			{
				result.a = 2;
				// Higher angles give lower sectors: c = 75 gives (int)0.5 = 0, c = 45 gives 1, and
				// c = 15 gives 2.
				result.b = (int)(3 - result.c/30.0f);
			}
			else if (dis<viewSize)
				result.a = 3;
			else
				result.a = 4;
		}
		
		return result;
	}
	
	@Override
	public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		// The measure specs are ignored, so the view is always a viewSize square.
		heightMeasureSpec = widthMeasureSpec = viewSize;
		
		setMeasuredDimension(widthMeasureSpec, heightMeasureSpec);
	}

	@Override
	public final void onDraw(Canvas canvas)
	{
		super.onDraw(canvas);
		
		Matrix m = new Matrix();
		if (direction == 1)
		{
			// The path is rotated about its own origin first and then moved to the corner, so the
			// rotation pivots on the corner.
			m.preRotate(currentAngle + -90, 0, 0);
			m.postTranslate(0, getMeasuredHeight());
		}
		else
		{
			m.preRotate(currentAngle + 240, 0, 0);
			m.postTranslate(getMeasuredWidth(), getMeasuredHeight());
		}
		
		Path path = new Path();
		arcPath.transform(m, path);
		
		Paint paint = this.paint;

		paint.setColor(this.getResources().getColor(R.color.arc_selection_bg));
		paint.setStyle(Style.FILL);
		paint.setAntiAlias(true);
		canvas.drawPath(path, paint);
		
		// save and restore undo the translate and rotations made for the labels.
		canvas.save();
		
		paint.setColor(Color.WHITE);
		paint.setTextAlign(Align.CENTER);
		paint.setTextSize(textSize);
		paint.setAntiAlias(true);

		Rect bounds = new Rect();
		
		if (direction == 1)
		{
			canvas.translate(getMeasuredWidth(), getMeasuredHeight());
			canvas.rotate(-90, 0.0f, 0.0f);
			// The first label sits at -90 + 15 = -75 degrees, and each later one adds 30, giving
			// -75, -45 and -15. Subtracting exactCenterY centres the text vertically on the radial
			// line.
			canvas.rotate(15, 0.0f, 0.0f);
			
			for(int i=0; i<labels.length; i++)
			{
				paint.getTextBounds(labels[i], 0, labels[i].length(), bounds);
				canvas.drawText(labels[i], textRadius, 0-bounds.exactCenterY(), paint);
				canvas.rotate(30, 0.0f, 0.0f);
			}
		}
		else
		{
			int x = getMeasuredWidth();
			canvas.translate(0, getMeasuredHeight());
			// Here the rotations pivot on (x, 0), the bottom-right corner after the translate: 75,
			// then 45, then 15 degrees, with the text placed textRadius in from x.
			canvas.rotate(90, x, 0.0f);
			canvas.rotate(-15, x, 0.0f);
			
			for(int i=0; i<labels.length; i++)
			{
				paint.getTextBounds(labels[i], 0, labels[i].length(), bounds);
				canvas.drawText(labels[i], x - textRadius, 0-bounds.exactCenterY(), paint);
				canvas.rotate(-30, x, 0.0f);
			}
		}
		
		canvas.restore();
	}
}
