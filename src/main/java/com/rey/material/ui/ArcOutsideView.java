/*
 * Draws a translucent black ring as a circle stroke centred on the bottom-left corner when
 * direction is 1, otherwise on the bottom-right. The view is a square of side size, and the band
 * runs from an inner radius out to the view's edge.
 */
package com.rey.material.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.util.AttributeSet;
import android.view.View;

import ui.menu.DisplayMetricsUtil;

public class ArcOutsideView extends View
{
	public int size = 450;
	public int strokeWidth = 208;
	public int radius = 346;
	
	public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	public int direction = 1;

	@SuppressWarnings("deprecation")
	public ArcOutsideView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		setLayerType(LAYER_TYPE_HARDWARE, new Paint());

		float scale = DisplayMetricsUtil.getScale(context);
		
		size = (int)(960*scale + 0.5f);
		
		// At scale 1, size 960 and inner radius 390 give stroke 570 and radius (960+390)/2 = 675.
		// The stroke is centred on that radius, so the band covers 390 to 960.
		int innerRadius = (int)(scale * 390 + 0.5f);
		int stroke = size-innerRadius;
		// an odd stroke width is rounded up to the next even value
		strokeWidth = stroke % 2 == 1 ? stroke + 1 : stroke;
		radius = (size+innerRadius)/2;
		
		paint.setStrokeWidth(strokeWidth);
		paint.setStyle(Style.STROKE);
		paint.setColor(Color.BLACK);
		paint.setAlpha(255*180/255);
		paint.setAntiAlias(true);
	}
	
	@Override
	public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		// The measure specs are ignored, so the view is always a size square.
		widthMeasureSpec = size;
		heightMeasureSpec = size;

		setMeasuredDimension(widthMeasureSpec, heightMeasureSpec);
	}

	@Override
	public final void onDraw(Canvas canvas)
	{
		super.onDraw(canvas);
		
		if (direction == 1)
			canvas.drawCircle(0, getMeasuredHeight(), radius, paint);
		else
			canvas.drawCircle(getMeasuredWidth(), getMeasuredHeight(), radius, paint);
	}
}
