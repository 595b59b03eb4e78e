package com.solrivo.android.main.activity;

import android.view.View;

import java.util.ArrayList;

import com.bddroid.android.somali.R;

/** Finds the header image under a source view (a loader that yields that one view). */
public final class HeaderImageBinder {
	public final int index;
	/** The view searched; set before load(). */
	public Object source;

	public HeaderImageBinder(int index) {
		this.index = index;
	}

	public final ArrayList<View> load() {
		// Source must be a View; the list holds its header_image view, which is null when that id
		// is not under it.
		View headerImage = ((View)this.source).findViewById(R.id.header_image);
		ArrayList<View> adLoaderBuilder = new ArrayList<>();
		adLoaderBuilder.add(headerImage);
		return adLoaderBuilder;
	}
}
