/*
 * Implements ViewTransformImpl by passing each call straight to the View's own translation, alpha
 * and scale properties. ViewTransformCompat creates its shared instance through the int
 * constructor, which only chains to the private no-argument one.
 */
package com.solrivo.android.main.core;

import android.annotation.TargetApi;
import android.view.View;

/**
 * These View property methods exist from API level 11.
 */
@TargetApi(11)
class StikkyCompat$HCImpl implements ViewTransformImpl
{
	public void setTranslationX(View view, float value)	{ view.setTranslationX(value); }
	public void setTranslationY(View view, float value)	{ view.setTranslationY(value); }
	public void setAlpha(View view, float value)		{ view.setAlpha(value); }
	public void setScaleY(View view, float value)		{ view.setScaleY(value); }
	public void setScaleX(View view, float value)		{ view.setScaleX(value); }
	/**
	 * The getters other than getTranslationY are not part of ViewTransformImpl, so callers reach
	 * them only through this class type.
	 */
	public float getTranslationY(View view)				{ return view.getTranslationY(); }
	public float getTranslationX(View view)				{ return view.getTranslationX(); }
	public float getAlpha(View view)					{ return view.getAlpha(); }
	public float getScaleY(View view)					{ return view.getScaleY(); }
	public float getScaleX(View view)					{ return view.getScaleX(); }

	private StikkyCompat$HCImpl()
	{
	}

	/**
	 * The int argument is ignored.
	 */
	public StikkyCompat$HCImpl(int i)
	{
		this();
	}
}
