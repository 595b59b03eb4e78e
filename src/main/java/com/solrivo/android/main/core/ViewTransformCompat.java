/*
 * Holds one shared ViewTransformImpl, created when the class loads.
 */
package com.solrivo.android.main.core;

public abstract class ViewTransformCompat
{
	public static final ViewTransformImpl impl;

	static
	{
		impl = new StikkyCompat$HCImpl(0);
	}
}
