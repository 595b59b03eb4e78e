/*
 * Abstracts setting a view's translation, alpha and scale and reading its translationY;
 * TouchForwardingListener reads it through ViewTransformCompat.impl.
 */
package com.solrivo.android.main.core;

import android.view.View;

public abstract interface ViewTransformImpl
{
	public abstract void setTranslationX(View view, float value);
	public abstract void setTranslationY(View view, float value);
	public abstract void setAlpha(View view, float value);
	public abstract void setScaleY(View view, float value);
	public abstract void setScaleX(View view, float value);
	public abstract float getTranslationY(View view);
}
