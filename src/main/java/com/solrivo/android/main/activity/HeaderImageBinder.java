package com.solrivo.android.main.activity;

import android.view.View;

import com.bddroid.android.somali.R;
import loaders.DataLoader;
import results.ResultList;

public final class HeaderImageBinder extends DataLoader {
	public HeaderImageBinder(int index) {
		super(index);
	}
	
	@Override
	public final ResultList load() {
		// Source must be a View; the list holds its header_image view, which is null when that id
		// is not under it.
		View headerImage = ((View)this.source).findViewById(R.id.header_image);
		ResultList adLoaderBuilder = new ResultList();
		adLoaderBuilder.add(headerImage);
		return adLoaderBuilder;
	}
}
