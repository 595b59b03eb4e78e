/*
 * Draws a translucent black ring as a circle stroke centred on the bottom-left corner when
 * direction is 1, otherwise on the bottom-right, inside a square of side size.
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

public class ArcMiddleView extends View
{
	public ArcIndicatorView indicator;
	public int size = 240;
	public int radius = 170;
	
	public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	public int direction = 1;
	
	@SuppressWarnings("deprecation")
	public ArcMiddleView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		setLayerType(LAYER_TYPE_HARDWARE, new Paint());

		float scale = DisplayMetricsUtil.getScale(context);
		
		size = (int)(scale * 380 + 0.5f);
		
		int innerRadius = (int)(scale * 110 + 0.5f);
		// The stroke is centred on radius, halfway between innerRadius and size, so it covers the
		// band from innerRadius to size. At scale 1 that is stroke 270 and radius 245, covering
		// 110 to 380.
		int stroke = size-innerRadius;
		radius = (size+innerRadius)/2;
		
		paint.setStrokeWidth(stroke);
		paint.setStyle(Style.STROKE);
		paint.setColor(Color.BLACK);
		// This works out to an alpha of 180.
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
