/*
 * Reacts only to page selection, and mode decides which screen owner is cast to. The settings
 * branch restyles the tabs and closes search. The main branch restyles the navigation, stops any
 * continuous speech, updates the title and toolbar, toggles voice input and search, and runs a
 * pending search on the home tab.
 */
package com.astuetz;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.bddroid.android.somali.R;
import com.solrivo.android.main.activity.ActivitySettings;
import com.solrivo.android.main.activity.DictionaryActivity;
import com.solrivo.android.main.utility.DictionaryUtils;

/**
 * The page-change listener that the tab strip forwards to (its field {@code q}): mode 1 is the
 * settings screen, mode 2 the main dictionary screen.
 */
public final class b_2 implements ViewPager.OnPageChangeListener {
    public final Object owner;
    public final int mode;

    public b_2(Object owner, int mode) {
        this.owner = owner;
        this.mode = mode;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageSelected(int position) {
        if (mode == 1) {
            // Settings: highlight the tab and leave an open search.
            ActivitySettings activity = (ActivitySettings) owner;
            if (activity.tabContainer != null) {
                DictionaryUtils.styleTabLayout(position, activity.tabContainer, false, activity);
            }
            // Called on every page change, even when no search is open.
            activity.onSearchBackClick(null);
            return;
        }
        // Any mode other than 1 takes the main-screen branch, so owner must then be a
        // DictionaryActivity.
        DictionaryActivity activity = (DictionaryActivity) owner;
        if (activity.tabContainer != null) {
            DictionaryUtils.updateNavigationStyle(position, activity.tabContainer, activity.messengerMode, activity);
        }
        // Continuous reading belongs to the list it started on.
        if (activity.speaking) {
            activity.speaking = false;
            // Both fields are reset even when primaryTts is null.
            activity.speakIndex = 1;
            if (activity.primaryTts != null) {
                activity.primaryTts.stop();
            }
            ((android.widget.ImageView) activity.findViewById(R.id.iv_speak)).setImageResource(R.drawable.ic_volume_up_white_24dp);
        }
        TextView title = activity.findViewById(R.id.title);
        // The title changes only when the view, the pager and its adapter all exist; otherwise it
        // keeps its old text.
        if (title != null && activity.viewPager != null && activity.viewPager.getAdapter() != null) {
            title.setText(activity.viewPager.getAdapter().getPageTitle(position));
        }
        activity.updateToolbarIcons();
        // Voice input stays visible only on the home, dictionary and word-search tabs; any other
        // tab also closes the search.
        if (position == DictionaryActivity.TAB_HOME || position == DictionaryActivity.TAB_DICTIONARY
                || position == DictionaryActivity.TAB_WORD_SEARCH) {
            activity.setVoiceInputVisibility(View.VISIBLE);
        } else {
            activity.closeSearch();
            activity.setVoiceInputVisibility(View.GONE);
        }
        // A word waiting for the home tab (shared text, a picked word) is searched on arrival.
        if (position == DictionaryActivity.TAB_HOME && activity.pendingWord != null && activity.homeFragment != null) {
            activity.submitSearch();
        }
    }
}
