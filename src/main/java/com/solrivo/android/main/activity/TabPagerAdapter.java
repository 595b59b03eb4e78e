/*
 * Supplies fragments and tab titles to two view pagers, chosen by the constructor. Type 0 builds
 * the six settings pages of ActivitySettings, and type 1 builds the seven tabs of
 * DictionaryActivity in the user's saved order. For the dictionary, the constructor turns tabOrder
 * into the static TAB_ indexes that getItem matches positions against, and each created fragment
 * is also stored on the activity. For settings, getItemId and getItem read previewToggled, so the
 * theme page can be swapped for a ThemeChangerFragment.
 */
package com.solrivo.android.main.activity;

import android.content.Context;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.dictionary.fragment.BackgroundFeaturesFragment;
import app.dictionary.fragment.BaseListFragment;
import app.dictionary.fragment.DictionaryFragment;
import app.dictionary.fragment.DisplaySettingsFragment;
import app.dictionary.fragment.GraphFragment;
import app.dictionary.fragment.HistoryFragment;
import app.dictionary.fragment.ScanFragment;
import app.dictionary.fragment.SettingsFragment;
import app.dictionary.fragment.TabReorderFragment;
import app.dictionary.fragment.ThemeChangerFragment;
import app.dictionary.fragment.ThemeSettingFragment;
import app.dictionary.fragment.WallpaperSettingFragment;
import app.dictionary.fragment.WordOfDayFragment;
import app.dictionary.fragment.WordSearchFragment;
import app.dictionary.fragment.HomeFragment;

import com.bddroid.android.somali.R;
import com.solrivo.android.main.ads.admob.BannerAppCompatActivity;
import com.solrivo.android.main.utility.DictionaryUtils;
import com.solrivo.android.main.utility.Prefs;

public final class TabPagerAdapter extends FragmentPagerAdapter {

	/**
	 * Holds an ActivitySettings for type 0 or a DictionaryActivity for type 1, and each method
	 * casts it by type.
	 */
	public final BannerAppCompatActivity activity;

	public final int type;

	public TabPagerAdapter(ActivitySettings paramActivitySettings, FragmentManager paramFragmentManager) {
		super(paramFragmentManager);
		this.type = 0;
		this.activity = paramActivitySettings;
	}

	public TabPagerAdapter(DictionaryActivity paramDictionaryActivity, FragmentManager paramFragmentManager) {
		super(paramFragmentManager);
		this.type = 1;
		this.activity = paramDictionaryActivity;
		// Each TAB_ index is the position DictionaryUtils.indexOfValue reports for one tab id in
		// tabOrder. The indexes are static, so the dictionary adapter built most recently sets
		// them for every reader.
		DictionaryActivity.TAB_HOME = DictionaryUtils.indexOfValue(0, paramDictionaryActivity.tabOrder);
		DictionaryActivity.TAB_DICTIONARY = DictionaryUtils.indexOfValue(1, paramDictionaryActivity.tabOrder);
		DictionaryActivity.TAB_WORD_SEARCH = DictionaryUtils.indexOfValue(2, paramDictionaryActivity.tabOrder);
		DictionaryActivity.TAB_HISTORY = DictionaryUtils.indexOfValue(3, paramDictionaryActivity.tabOrder);
		DictionaryActivity.TAB_FAVORITE = DictionaryUtils.indexOfValue(4, paramDictionaryActivity.tabOrder);
		DictionaryActivity.TAB_LOG_VIEW = DictionaryUtils.indexOfValue(5, paramDictionaryActivity.tabOrder);
		DictionaryActivity.TAB_SCAN = DictionaryUtils.indexOfValue(6, paramDictionaryActivity.tabOrder);

	}

	private final void releaseSettingsPage(ViewGroup paramViewGroup, int paramInt, Object paramObject) {}

	private final void releaseDictionaryPage(ViewGroup paramViewGroup, int paramInt, Object paramObject) {}

	@Override
	public final void destroyItem(ViewGroup paramViewGroup, int paramInt, Object paramObject) {
		int v = this.type;
		// Settings pages are detached, so a rebuilt adapter (the theme preview) attaches them again.
		if (v == 0) super.destroyItem(paramViewGroup, paramInt, paramObject);
	}

	/** The theme page is another fragment in preview mode, so it is kept under its own tag. */
	@Override
	public final long getItemId(int position) {
		// Example: with previewToggled set, position 5 returns id 6. FragmentPagerAdapter then
		// looks under a different tag and calls getItem, which creates a ThemeChangerFragment
		// instead of reusing the ThemeSettingFragment. Every other position uses its own index as
		// its id.
		return this.type == 0 && position == 5 && ((ActivitySettings) this.activity).previewToggled ? 6 : position;
	}

	@Override
	public final int getCount() {
		int i;
		switch (this.type) {
			default:
				i = 7;
				return i;
			case 0:
				break;
		}
		i = 6;
		return i;
	}

	@Override
	public final CharSequence getPageTitle(int paramInt) {
		BannerAppCompatActivity owner = this.activity;
		switch (this.type) {
			default:
				DictionaryActivity dictionaryActivity = (DictionaryActivity) owner;
				// tabOrder holds tab ids as strings, and the id at this position indexes
				// Prefs.titleResIds. A non-numeric entry throws NumberFormatException, and an id
				// past the array's end throws ArrayIndexOutOfBoundsException.
				int parseInt = Integer.parseInt(dictionaryActivity.tabOrder[paramInt]);
				byte[] bytes = DictionaryUtils.bytes;
				return dictionaryActivity.getString(Prefs.titleResIds[parseInt]);
			case 0:
				break;
		}
		// Settings page 0 has a fixed English title. Pages 1 to 4 use string resources, and page 5
		// and any higher position fall to the theme string.
		if (paramInt == 0) {
			return "Search";
		}
		Context context = (ActivitySettings) owner;
		switch (paramInt) {
			default:
				return context.getString(R.string.theme);
			case 4:
				return context.getString(R.string.tab);
			case 3:
				return context.getString(R.string.walpaper);
			case 2:
				return context.getString(R.string.background_features);
			case 1:
				return context.getString(R.string.display);
		}
	}

	@Override
	public final Fragment getItem(int paramInt) {
		switch (this.type) {
			default:
				Fragment fragment;
				// Positions are compared with the TAB_ indexes in a fixed order, so the first
				// equal index wins. A position that matches none gets a HistoryFragment that is
				// not stored on the activity.
				if (paramInt == DictionaryActivity.TAB_HOME) {
					HomeFragment homeFragment = new HomeFragment();
					fragment = homeFragment;
					// setRetainInstance keeps each tab fragment across configuration changes
					// instead of recreating it.
					fragment.setRetainInstance(true);
					((DictionaryActivity)this.activity).homeFragment = homeFragment;
				} else if (paramInt == DictionaryActivity.TAB_DICTIONARY) {
					DictionaryFragment dictionaryFragment = new DictionaryFragment();
					fragment = dictionaryFragment;
					fragment.setRetainInstance(true);
					((DictionaryActivity)this.activity).dictionaryFragment = dictionaryFragment;
				} else if (paramInt == DictionaryActivity.TAB_WORD_SEARCH) {
					WordSearchFragment wordSearchFragment = new WordSearchFragment();
					fragment = wordSearchFragment;
					fragment.setRetainInstance(true);
					((DictionaryActivity)this.activity).wordSearchFragment = wordSearchFragment;
				} else if (paramInt == DictionaryActivity.TAB_FAVORITE) {
					GraphFragment graphFragment = new GraphFragment();
					fragment = graphFragment;
					fragment.setRetainInstance(true);
					((DictionaryActivity)this.activity).favoriteFragment = graphFragment;
				} else if (paramInt == DictionaryActivity.TAB_HISTORY) {
					HistoryFragment historyFragment = new HistoryFragment();
					fragment = historyFragment;
					fragment.setRetainInstance(true);
					((DictionaryActivity)this.activity).historyFragment = historyFragment;
				} else if (paramInt == DictionaryActivity.TAB_LOG_VIEW) {
					WordOfDayFragment wordOfDayFragment = new WordOfDayFragment();
					fragment = wordOfDayFragment;
					fragment.setRetainInstance(true);
					((DictionaryActivity)this.activity).wordOfDayFragment = wordOfDayFragment;
				} else if (paramInt == DictionaryActivity.TAB_SCAN) {
					ScanFragment scanFragment = new ScanFragment();
					fragment = scanFragment;
					fragment.setRetainInstance(true);
					((DictionaryActivity)this.activity).scanFragment = scanFragment;
				} else {
					fragment = new HistoryFragment();
					fragment.setRetainInstance(true);
				}
				return fragment;
			case 0:
				break;
		}
		// Settings positions map to fixed pages: 0 general, 1 display, 2 background features, 3
		// wallpaper, 4 tab order and 5 theme. Each is stored in its ActivitySettings field, except
		// the plain theme page and the default case.
		switch (paramInt) {
			default:
				return new ThemeSettingFragment();
			case 5:
				// With previewToggled set, getItemId gives this page id 6, so a new
				// ThemeChangerFragment is created and stored; otherwise an unstored
				// ThemeSettingFragment is returned.
				if (((ActivitySettings)this.activity).previewToggled) {
					((ActivitySettings)this.activity).themeFragment = new ThemeChangerFragment();
					return ((ActivitySettings)this.activity).themeFragment;
				}
				return new ThemeSettingFragment();
			case 4:
				((ActivitySettings)this.activity).tabOrderFragment = new TabReorderFragment();
				return ((ActivitySettings)this.activity).tabOrderFragment;
			case 3:
				((ActivitySettings)this.activity).wallpaperFragment = new WallpaperSettingFragment();
				return ((ActivitySettings)this.activity).wallpaperFragment;
			case 2:
				((ActivitySettings)this.activity).backgroundFragment = new BackgroundFeaturesFragment();
				return ((ActivitySettings)this.activity).backgroundFragment;
			case 1:
				((ActivitySettings)this.activity).displayFragment = new DisplaySettingsFragment();
				return ((ActivitySettings)this.activity).displayFragment;
			case 0:
				break;
		}
		((ActivitySettings)this.activity).generalFragment = new SettingsFragment();
		return ((ActivitySettings)this.activity).generalFragment;
	}
}
