/*
 * Routes list taps by type: 0 opens the settings search result at the tapped position, and any
 * other type shows the flash card word at that position.
 */
package com.solrivo.android.main.activity;

import android.view.View;
import android.widget.AdapterView;

import com.solrivo.android.main.ads.admob.BannerAppCompatActivity;
import com.solrivo.android.main.flashcard.FlashCardActivity;

public final class ItemClickHandler implements AdapterView.OnItemClickListener {
	public final int type;
	
	public final BannerAppCompatActivity activity;
	
	public ItemClickHandler(BannerAppCompatActivity activity, int type) {
		this.type = type;
		this.activity = activity;
	}
	
	@Override
	public final void onItemClick(AdapterView parent, View view, int index, long id) {
		switch (type) {
			case 0:
				// The cast sits outside the try, so a mismatched activity throws; only the lookup
				// and opening of the result catch their failures.
				ActivitySettings MenuActivity = (ActivitySettings) activity;
				try {
					ActivitySettings.openSearchResult(MenuActivity, (String) MenuActivity.searchAdapter.getItem(index));
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			default:
				FlashCardActivity flashCardActivity = (FlashCardActivity) activity;
				flashCardActivity.showWord(flashCardActivity.adapter.getWordAt(index));
		}
	}
}
