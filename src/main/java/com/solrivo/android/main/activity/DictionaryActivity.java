/*
 * Runs the main dictionary screen: a ViewPager of seven pages (home, dictionary, word search,
 * history, favorites, log view, scan) under a tab strip, with a search field, sheet views, option
 * dialogs and a floating circular menu, all driven from this activity. Incoming intents go through
 * handleIntent. It tries word-of-the-day actions first, then circular-menu actions, then shared
 * plain text or images. Text recognized from an image is routed by handleSharedText, which sends a
 * single word to the home page and longer text to the scan page. The tab-index fields, the
 * fragment fields (any of which may still be null), sheetView, pendingWord and sharedText are
 * shared by nearly every handler, so most handlers first check the pager or fragment they need.
 * Settings live in Prefs under short keys. Results from the settings screen (request 103) and the
 * reset button re-read suggestionType and wordLimit and notify each list adapter that has been
 * built.
 */
package com.solrivo.android.main.activity;

import android.app.ActionBar;
import android.app.AlertDialog;

import android.app.FragmentTransaction;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.speech.tts.TextToSpeech;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.PopupMenu;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import adapter.AdBaseAdapter;
import adapter.FavoriteAdapter;
import adapter.HistoryAdapter;
import adapter.HistoryAdapter2;
import adapter.ItemTask;
import adapter.SuggestionAdapter;
import adapter.WordListAdapter2;
import adapter.WordListAdapter3;
import adapter.WordLoadTask;
import adapter.WordOfDayAdapter;
import circularmenu.CircularMenuController;
import circularmenu.CircularMenuListener;
import com.astuetz.PagerSlidingTabStrip;
import com.bddroid.android.somali.R;
import com.google.android.gms.internal.ads.tn;
import com.lantavel.KeyboardDictionary;
import com.lantavel.KeyboardViewCustom;
import com.rey.material.ui.RoundMenu;
import com.rey.material.widget.Button;
import com.rey.material.widget.CheckBox;
import com.rey.material.widget.CompoundButton;
import com.solrivo.android.main.fab.FloatingActionButton;
import com.solrivo.android.main.utility.AppSettings;
import com.solrivo.android.main.utility.DataCache;
import com.solrivo.android.main.utility.DictionaryUtils;
import com.solrivo.android.main.utility.MultiModeHolder;
import com.solrivo.android.main.utility.Prefs;
import com.solrivo.android.main.view.MyAutoComplete;
import com.solrivo.android.main.view.WrapContentLinearLayoutManager;
import com.rey.material.app.DialogFragment;
import floating.FloatingBubble;
import floating.MenuCorner;
import floating.MenuWindow;
import app.dictionary.fragment.BaseListFragment;
import app.dictionary.fragment.DictionaryFragment;
import app.dictionary.fragment.GraphFragment;
import app.dictionary.fragment.HistoryFragment;
import app.dictionary.fragment.HomeFragment;
import app.dictionary.fragment.ScanFragment;
import app.dictionary.fragment.WordOfDayFragment;
import app.dictionary.fragment.WordSearchFragment;
import ui.QuickReturnHost;
import app.dictionary.ExtendedSearchPair;
import app.dictionary.SearchPair;
import app.dictionary.SelectionPair;
import app.dictionary.TaggedBase;
import app.dictionary.TimedWordPair;
import app.dictionary.TypedItem;
import app.dictionary.WordPair;
import app.search.ui.SuggestionTask;
import theme.ThemeColors;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class DictionaryActivity extends DBhandlerActivity implements ActionBar.TabListener, QuickReturnHost,
		PopupMenu.OnMenuItemClickListener, CircularMenuListener {

	/**
	 * Pager page indexes for each tab, fixed to 0 through 6 in the static block. Handlers compare
	 * viewPager.getCurrentItem() with them and pass them to setCurrentItem, so any change here
	 * must stay in step with the pager's page positions.
	 */
	public static int TAB_HOME;
	public static int TAB_DICTIONARY;
	public static int TAB_WORD_SEARCH;
	public static int TAB_HISTORY;
	public static int TAB_FAVORITE;
	public static int TAB_LOG_VIEW;
	public static int TAB_SCAN;

	/** The word-of-the-day alarm's broadcast ("wordoftheday"): the Home card shows the new word. */
	public final android.content.BroadcastReceiver wordOfDayReceiver = new android.content.BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			handleSearchIntent(intent);
		}
	};

	public SuggestionAdapter suggestionAdapter;
	/**
	 * Pref b12, read with default Prefs.suggestionDefault. The value -1 means no suggestion:
	 * refreshSettingsPanel then shows "No Suggestion", and setupTabs opens the bottom sheet on the
	 * home page. It is re-read after requests 117 and 103 and on reset.
	 */
	public int suggestionType;
	/**
	 * Recognizer results kept for dialog 14, which lets the user pick one when more than one came
	 * back and pref a17 is off.
	 */
	public CharSequence[] voiceResults;
	public HomeFragment homeFragment;
	public HistoryFragment historyFragment;
	/**
	 * Word limit derived from the K28 index as (index + 1) * 5; for example a stored 3 gives 20.
	 * refreshViews uses it as the row cap when it pre-fills recent searches from the history
	 * table.
	 */
	public int wordLimit;
	/**
	 * Set once by onRightMenuOpen. Non-null means this activity built the static bubble and menu
	 * window, which onDestroy then removes.
	 */
	public okhttp3.n_2 floatingMenu;
	/**
	 * Adapter position of the row the popup menu acts on. onMenuItemClick reads it for add/update,
	 * speak, open, delete and favorite actions.
	 */
	public int selectedPosition;
	public WordSearchFragment wordSearchFragment;
	public DictionaryFragment dictionaryFragment;
	public GraphFragment favoriteFragment;
	public WordOfDayFragment wordOfDayFragment;
	public ScanFragment scanFragment;
	public PagerSlidingTabStrip tabStrip;
	public ViewPager viewPager;
	public SuggestionTask suggestionTask;
	public View clearActionView;
	public View rightBackView;
	public AppSettings appSettings;
	public View topRightView;
	public View barsView;
	public View searchLayout;
	public View switchLayout;
	public View backSearchView;
	public KeyboardDictionary keyboard;
	/**
	 * The last custom search started by runSearch. It is cancelled before a new one starts, so at
	 * most one runs at a time.
	 */
	public SearchCountTask searchTask;
	/**
	 * Pref k97 split on ':'. setupTabs drops the stored value and reads the default
	 * "0:1:2:3:4:5:6" when fewer than seven parts are stored. Each part indexes Prefs.tabColors
	 * when tab colors are on.
	 */
	public String[] tabOrder;
	/**
	 * Overlay keyboard view, created only when DictionaryUtils.isKeyboardClassAvailable() is true.
	 * It is added to and removed from windowManager at run time, and a non-null parent shows it is
	 * currently attached.
	 */
	public View keyboardView;
	public WindowManager windowManager;
	public WindowManager.LayoutParams keyboardParams;
	public LinearLayout tabContainer;
	public AutoCompleteTextView searchText;
	/**
	 * Pref k99, read once in onCreate. It picks which of the two sets of search views the fields
	 * point to. onAlterSearchBarClick flips the pref and restarts the activity, so this stays
	 * fixed for the life of an instance.
	 */
	public boolean messengerMode = false;
	/**
	 * Set once a pending word has been decided by a share, the popup "open" item or submitSearch.
	 * While it is true, submitSearch does not work the word out again.
	 */
	public boolean pendingWordSet = false;
	/**
	 * Adapter position spoken next by speakCurrentWord. Stopping the read-aloud resets it to 1.
	 */
	public int speakIndex = 1;
	/**
	 * Text waiting to be routed by handleSharedText, from a share, text recognition, the clipboard
	 * or request 116. While it or pendingWord is set, openKeyboardIfRequested does nothing.
	 */
	public String sharedText = null;
	/**
	 * Word waiting to be looked up on the home page. It survives recreation under the "word" key
	 * of the saved state.
	 */
	public String pendingWord = null;
	/**
	 * Whether the toolbar speaker is reading the current list aloud. onToolbarSpeakerClick toggles
	 * it; it is cleared when the list is empty and in onDestroy.
	 */
	public boolean speaking = false;
	/**
	 * Handed to the tab strip in setupTabs before the pager is attached to it.
	 */
	public final com.astuetz.b_2 pageChangeListener = new com.astuetz.b_2(this, 2);

	/**
	 * Enables vector drawables from resources for compat widgets before any layout is inflated,
	 * and assigns the seven page indexes.
	 */
	static
	{
		AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
		TAB_HOME = 0;
		TAB_DICTIONARY = 1;
		TAB_WORD_SEARCH = 2;
		TAB_HISTORY = 3;
		TAB_FAVORITE = 4;
		TAB_LOG_VIEW = 5;
		TAB_SCAN = 6;
	}

	/**
	 * Toast text depends on the list size. An empty list gives "No word " + suffix, one word
	 * quotes it (for example "\"apple\" " + suffix), and 12 words give "12 words " + suffix.
	 */
	public static void showWordCount(DictionaryActivity activity, List<WordPair> words, String suffix)
	{
		String wordCount = words.size() + " words ";
		if(words.size() == 0){
			wordCount = "No word ";
		}else if(words.size() == 1){
			wordCount = "\"" + words.get(0).english + "\" ";
		}
		String msg = wordCount + suffix;

		DictionaryUtils.showToast(activity, 1, msg);
	}

	/**
	 * Copies only entries with a non-empty meaning into a new list, so sorting with
	 * SortComparator(0) leaves the adapter's items in their order. Each copy becomes a "word -
	 * meaning" line, and a footer with the app name and store link follows. Returns "" when no
	 * entry has a meaning, so callers must check for empty text. Needs a list tab to be showing,
	 * since getCurrentAdapter() is null on home, dictionary and word search.
	 */
	public static String buildShareText(DictionaryActivity activity)
	{
		List<WordPair> words = (List<WordPair>) activity.getCurrentAdapter().items;
		List<WordPair> list = new ArrayList<WordPair>();
		for(WordPair w : words)
		{
			if(w.meaning != null && !w.meaning.isEmpty())
				list.add(new WordPair(w.english, w.meaning));
		}

		String msg;
		if(list.size() != 0)
		{
			Collections.sort(list, new SortComparator(0));
			StringBuilder sb = new StringBuilder();
			String appName = activity.getString(R.string.app_name);
			String shareEnd = appName + "-" + "https://play.google.com/store/apps/details?id=" + activity.getPackageName();
			for(WordPair w : list)
			{
				if(w.meaning != null && !w.meaning.isEmpty()){
					sb.append(w.english);
					sb.append(" - ");
					sb.append(w.meaning);
					sb.append("\n");
				}
			}
			sb.append("\n\n" + "Words shared using ").append(shareEnd);

			list.clear();
			msg = sb.toString();
		}else{
			msg = "";
		}

		return msg;
	}

	/**
	 * Mirrors a favorite change into another list tab by setting the word's checked mark in that
	 * tab's adapter. A missing fragment or adapter is skipped, and errors are only logged, so one
	 * tab failing does not stop the others from being updated.
	 */
	public static void applyWordChange(BaseListFragment fragment, WordPair word, boolean add)
	{
		if(fragment == null)
			return;
		try{
			AdBaseAdapter adapter = fragment.adapter;
			if(adapter != null)
			{
				adapter.setItemChecked(word, add);
			}
		}catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Fills the basic-search limit labels on the current sheet from prefs a27 to a31, with 5 as
	 * the default when a key was never stored. A stored value of 0 or less shows "All"; for
	 * example a28 = 3 shows "3". The relevant checkbox at the end follows pref a32, which defaults
	 * to true.
	 */
	public final void updateBasicSearchLabels(){

		int k = 5;
		String defaultString = "All";
		if(sheetView != null){
			int a_28 = Prefs.getInt(this, k, "a28");
			String label;
			if(a_28 > 0){
				label = a_28 + "";
			}else
				label = defaultString;
			((TextView)sheetView.findViewById(R.id.tv_basic_verb)).setText(label);
		}
		if(sheetView != null){
			int a_27 = Prefs.getInt(this, k, "a27");
			String label;
			if(a_27 > 0){
				label = a_27 + "";
			}else
				label = defaultString;
			((TextView)sheetView.findViewById(R.id.tv_basic_noun)).setText(label);
		}
		if(sheetView != null){
			int a_29 = Prefs.getInt(this, k, "a29");
			String label;
			if(a_29 > 0){
				label = a_29 + "";
			}else
				label = defaultString;
			((TextView)sheetView.findViewById(R.id.tv_basic_adj)).setText(label);
		}
		if(sheetView != null){
			int a_31 = Prefs.getInt(this, k, "a31");
			String label;
			if(a_31 > 0){
				label = a_31 + "";
			}else
				label = defaultString;
			((TextView)sheetView.findViewById(R.id.tv_basic_relevant)).setText(label);
		}
		if(sheetView != null){
			int a_30 = Prefs.getInt(this, k, "a30");
			String label;
			if(a_30 > 0){
				label = a_30 + "";
			}else
				label = defaultString;
			((TextView)sheetView.findViewById(R.id.tv_basic_adverb)).setText(label);
		}

		((CompoundButton)sheetView.findViewById(R.id.cb_basic_relevant)).setChecked(Prefs.getBoolean(this, "a32", true));
	}

	/**
	 * Syncs the add-word sheet with pref k75 and counts the rows whose add_update column is not
	 * -1. Under 5 such rows, the attach option and send-file button stay hidden. From 5 on they
	 * are shown with the count, for example "You added/updated 7 words...". Needs sheetView to
	 * hold the add-word layout.
	 */
	public final void refreshAddWordPanel(){

		((android.widget.CompoundButton)sheetView.findViewById(R.id.cb_send_developer)).setChecked(Prefs.getBoolean(this, "k75", false));
		String q = "select count(add_update) from words where add_update!=-1";
		int count = DictionaryUtils.queryInt(database, q);
		if(count < 5)
		{
			sheetView.findViewById(R.id.cb_layout_attach).setVisibility(View.GONE);
			sheetView.findViewById(R.id.tv_send_file).setVisibility(View.GONE);
			return;
		}
		sheetView.findViewById(R.id.cb_layout_attach).setVisibility(View.VISIBLE);
		sheetView.findViewById(R.id.tv_send_file).setVisibility(View.VISIBLE);
		String text = "You added/updated " + count + " words. If you attach the list, " +
				"developer will review and will add/update the dictionary database on the next version";
		((TextView)sheetView.findViewById(R.id.cb_attach_file_notification)).setText(text);
	}

	/**
	 * Back handling runs in priority order: the base class, then okhttp3.n_2 while its static v is
	 * set, the open toolbar search, the messenger search (its field row is GONE while searching),
	 * and last the keyboard overlay. Returns true when one of them consumed the press. removeView
	 * throws when the overlay is not attached or was never created, and that is how false comes
	 * back once nothing else is open.
	 */
	@Override
	public final boolean handleBack() {
		try{
			if(super.handleBack())
				return true;
			if(okhttp3.n_2.v)
			{
				okhttp3.n_2.c();
				return true;
			}
			if(findViewById(R.id.search_layout).getVisibility() == View.VISIBLE)
			{
				closeToolbarSearch();
				return true;
			}
			if(findViewById(R.id.auto_text_view_down).getVisibility() == View.GONE)
			{
				closeMessengerSearch();
				return true;
			}
		}catch (Exception e) {
			e.printStackTrace();
			return false;
		}

		try{
			windowManager.removeView(keyboardView);
			return true;
		}catch (Exception e) {
			return false;
		}
	}

	/**
	 * Works only on the home page, copying the search-detail prefs into the settings sheet.
	 * Synonym and antonym counts (k32, k33) default to 8, and the part-of-speech counts (K18 to
	 * K21) default to 5; a value of 0 or less shows "All". Each pair of style buttons follows one
	 * pref so that just one is checked: k55 true checks paragraph style, false checks list style.
	 */
	public final void refreshSettingsPanel(){

		if(viewPager.getCurrentItem() == TAB_HOME)
		{
			boolean value = Prefs.getBoolean(this, "K16", true);
			if(sheetView != null)
			{
				((CompoundButton)sheetView.findViewById(R.id.cb_synonym)).setChecked(value);
			}

			String defaultString = "All";
			if(sheetView != null)
			{
				int num = Prefs.getInt(this, 8, "k32");
				String label = num > 0 ? num + "" : "All";
				((TextView)sheetView.findViewById(R.id.max_synonym)).setText(label);
			}
			if(sheetView != null)
			{
				((CheckBox)sheetView.findViewById(R.id.cb_synonym_attached)).setChecked(Prefs.getBoolean(this, "k54", true));
			}
			if(sheetView != null)
			{
				((CompoundButton)sheetView.findViewById(R.id.synonym_paragraph_style)).setChecked(Prefs.getBoolean(this, "k55", false));
				((CompoundButton)sheetView.findViewById(R.id.synonym_list_style)).setChecked(!Prefs.getBoolean(this, "k55", false));
			}
			if(sheetView != null)
			{
				int num = Prefs.getInt(this, 8, "k33");
				String label = num > 0 ? num + "" : "All";
				((TextView)sheetView.findViewById(R.id.max_antonym)).setText(label);
			}
			value = Prefs.getBoolean(this, "K17", true);
			if(sheetView != null)
			{
				((CompoundButton)sheetView.findViewById(R.id.cb_antonym)).setChecked(value);
			}
			if(sheetView != null)
			{
				((CheckBox)sheetView.findViewById(R.id.cb_antonym_attached)).setChecked(Prefs.getBoolean(this, "k53", true));
			}
			if(sheetView != null)
			{
				((CompoundButton)sheetView.findViewById(R.id.antonym_paragraph_style)).setChecked(Prefs.getBoolean(this, "k56", false));
				((CompoundButton)sheetView.findViewById(R.id.antonym_list_style)).setChecked(!Prefs.getBoolean(this, "k56", false));
			}
			if(sheetView != null)
			{
				((CompoundButton)sheetView.findViewById(R.id.cb_example)).setChecked(Prefs.getBoolean(this, "K15", true));
			}
			if(sheetView != null)
			{
				int num = Prefs.getInt(this, 5, "K19");
				String label = num > 0 ? num + "" : "All";
				((TextView)sheetView.findViewById(R.id.max_verb)).setText(label);
			}
			if(sheetView != null)
			{
				int num = Prefs.getInt(this, 5, "K18");
				String label = num > 0 ? num + "" : "All";
				((TextView)sheetView.findViewById(R.id.max_noun)).setText(label);
			}
			if(sheetView != null)
			{
				int num = Prefs.getInt(this, 5, "K20");
				String label = num > 0 ? num + "" : "All";
				((TextView)sheetView.findViewById(R.id.max_adverb)).setText(label);
			}
			if(sheetView != null)
			{
				int num = Prefs.getInt(this, 5, "K21");
				String label = num > 0 ? num + "" : defaultString;
				((TextView)sheetView.findViewById(R.id.max_adj)).setText(label);
			}
			if(sheetView != null)
			{
				((CompoundButton)sheetView.findViewById(R.id.cb_english)).setChecked(Prefs.getBoolean(this, "K22", true));
			}
			if(sheetView != null)
			{
				// b12 values other than -1 index suggestionTypeLabels shifted by one, so a stored
				// 0 shows label 1.
				int num = Prefs.getInt(this, Prefs.suggestionDefault, "b12");
				if(num == -1)
				{
					((TextView)sheetView.findViewById(R.id.suggestion_type)).setText("No Suggestion");
				}else{
					((TextView)sheetView.findViewById(R.id.suggestion_type)).setText("Suggestion: " + Prefs.suggestionTypeLabels[num + 1]);
				}
			}
			updateWordsLimitText();
			updateBasicSearchLabels();
		}
	}

	/**
	 * Applies only in display mode 0. When the keyboard class exists and pref b27 is 0, the
	 * language switch gets its full width and the back-search button is hidden. Otherwise the
	 * switch collapses to width 0 and the back button shows. requestLayout on the search row makes
	 * the changed width take effect, since editing LayoutParams in place does not re-lay the view
	 * out.
	 */
	public final void updateSwitchLayout(){

		if(Prefs.displayMode == 0){
			try{
				if(DictionaryUtils.isKeyboardClassAvailable() && Prefs.getInt(this, DictionaryUtils.getPermissionState(), "b27") == 0)
				{
					switchLayout.getLayoutParams().width = (int) getResources().getDimension(R.dimen.switch_width);
					backSearchView.setVisibility(View.GONE);
				}else{
					switchLayout.getLayoutParams().width = 0;
					backSearchView.setVisibility(View.VISIBLE);
				}
				searchLayout.requestLayout();
			}catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Pref k88 (default true) picks the search direction. True shows language label one with the
	 * left indicator; false shows label two with the right indicator. The messenger views are used
	 * in messengerMode and the toolbar views otherwise, and only the messenger field gets its hint
	 * reset here.
	 */
	public final void updateLanguageLabels(){
		boolean toggle = Prefs.getBoolean(this, "k88", true);

		if(messengerMode){
			TextView first = ((TextView)findViewById(R.id.messenger_language_one));
			TextView second = ((TextView)findViewById(R.id.messenger_language_two));
			((TextView)findViewById(R.id.auto_text_down)).setHint(Prefs.searchHint);
			if(toggle)
			{
				first.setVisibility(View.VISIBLE);
				second.setVisibility(View.GONE);
				findViewById(R.id.messenger_indicator_left).setVisibility(View.VISIBLE);
				findViewById(R.id.messenger_indicator_right).setVisibility(View.GONE);
				first.setText(Prefs.languageOneLabel);
			}
			else{
				first.setVisibility(View.GONE);
				second.setVisibility(View.VISIBLE);
				findViewById(R.id.messenger_indicator_left).setVisibility(View.GONE);
				findViewById(R.id.messenger_indicator_right).setVisibility(View.VISIBLE);
				second.setText(Prefs.languageTwoLabel);
			}
		}
		else{
			TextView first = ((TextView)findViewById(R.id.language_one));
			TextView second = ((TextView)findViewById(R.id.language_two));
			if(toggle)
			{
				try {
					first.setVisibility(View.VISIBLE);
					second.setVisibility(View.GONE);
					findViewById(R.id.indicator_left).setVisibility(View.VISIBLE);
					findViewById(R.id.indicator_right).setVisibility(View.GONE);
					first.setText(Prefs.languageOneLabel);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			else{
				try {
					first.setVisibility(View.GONE);
					second.setVisibility(View.VISIBLE);
					findViewById(R.id.indicator_left).setVisibility(View.GONE);
					findViewById(R.id.indicator_right).setVisibility(View.VISIBLE);
					second.setText(Prefs.languageTwoLabel);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * K28 stores an index into the choices of dialog 1. The shown value is (index + 1) * 5, so
	 * index 0 shows 5 and index 100 shows 505.
	 */
	public final void updateWordsLimitText(){
		if(sheetView == null)
			return;
		int limitIndex = Prefs.getInt(this, 0, "K28");
		int n = (limitIndex + 1) * 5;
		((TextView)sheetView.findViewById(R.id.words_limit)).setText("" + n);
	}

	@Override
	public final void onRefreshRequested() {
		if(homeFragment != null)
			homeFragment.refreshHome();
	}

	/**
	 * With pref a10 off, the dropdown is emptied. Otherwise the cached recent words are shown, but
	 * only on the home page and once the home fragment and pager exist. A null or empty cache
	 * leaves the dropdown as it was.
	 */
	public final void loadHistoryWords()
	{
		if(!Prefs.getBoolean(this, "a10", false))
		{
			showSuggestions(null);
			return;
		}
		if(homeFragment == null || viewPager == null)
			return;
		if(viewPager.getCurrentItem() != TAB_HOME)
			return;

		List<String> suggestions = (ArrayList<String>) DataCache.getInstance(this).cachedWords;
		if(suggestions == null)
			return;
		if(suggestions.size() == 0)
			return;
		showSuggestions(suggestions);
	}

	/**
	 * Replaces the dropdown items. Null or an empty list clears the dropdown without opening it.
	 * Any error while opening the dropdown is logged and swallowed.
	 */
	public final void showSuggestions(List<String> suggestions)
	{
		try
		{
			if(suggestions == null || suggestions.size() == 0)
			{
				suggestionAdapter.clear();
				suggestionAdapter.notifyDataSetChanged();
				return;
			}

			suggestionAdapter.clear();
			suggestionAdapter.items.addAll(suggestions);
			suggestionAdapter.notifyDataSetChanged();
			searchText.showDropDown();
		}catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Adds the overlay keyboard window unless it was never created or is already attached
	 * (non-null parent). From API 23 the app needs the overlay permission. Without it, the user is
	 * sent to this package's system permission page and the overlay is not added on this call.
	 */
	public final void showKeyboardOverlay(){

		if(keyboardView == null)
			return;
		if(keyboardView.getParent() != null)
			return;
		if(Build.VERSION.SDK_INT >= 23 && !Settings.canDrawOverlays(this))
		{
			DictionaryUtils.showToast(this, 1, "Inapp keyboard will work if you provide overlay permission");
			startActivity(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getPackageName())));
			return;
		}
		windowManager.addView(keyboardView, keyboardParams);
	}

	/**
	 * Pref b27 picks the keyboard: 1 always uses the system keyboard, 2 uses the overlay when its
	 * class exists, and 0 uses the overlay only when k88 is false. Every other case falls back to
	 * the system keyboard; for example b27 = 0 with k88 true gives the system keyboard. Focus is
	 * requested first on every path.
	 */
	public final void showKeyboardFor(EditText e) {

		e.requestFocus();

		int d = Prefs.getInt(this, DictionaryUtils.getPermissionState(), "b27");
		if(d == 1)
		{
			DictionaryUtils.showKeyboard(e, this);
			return;
		}
		boolean toggle = Prefs.getBoolean(this, "k88", true);
		if(d == 2 && DictionaryUtils.isKeyboardClassAvailable())
		{
			showKeyboardOverlay();
			return;
		}
		if(d == 0 && DictionaryUtils.isKeyboardClassAvailable() && !toggle)
		{
			showKeyboardOverlay();
			return;
		}

		DictionaryUtils.showKeyboard(e, this);
	}

	/**
	 * Acts only once the home list has loaded and its first item's type is 1000 or more; the
	 * intent then goes to handleWordAction. Before the home fragment has items, the intent is
	 * dropped.
	 */
	@Override
	public final void handleSearchIntent(Intent intent) {
		if(homeFragment != null)
		{
			WordListAdapter3 adapter = homeFragment.adapter;
			if(adapter != null)
			{
				ArrayList items = adapter.items;
				if(items != null && items.size() != 0 && ((TypedItem) adapter.items.get(0)).type >= 1000)
				{
					handleWordAction(intent);
				}
			}
		}
	}

	/**
	 * Skipped while a shared text or pending word is waiting to be used. Otherwise it opens the
	 * search bar only if the activity's intent carries search_keyboard=true or pref k62 is on; a
	 * null intent counts as not asking. Unless the overlay keyboard is chosen (b27 == 2), the soft
	 * input mode is set to visible with pan, so the system keyboard comes up with the bar.
	 */
	public final void openKeyboardIfRequested()
	{
		if(sharedText != null || pendingWord != null)
			return;

		Intent i = getIntent();

		if((i != null ? !i.getBooleanExtra("search_keyboard", false) : true) && !Prefs.getBoolean(this, "k62", false))
			return;

		if(Prefs.getInt(this, DictionaryUtils.getPermissionState(), "b27") != 2)
			getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
		showSearchBar();
	}

	/**
	 * Two layouts. With k99 set, the bottom field row and messenger voice button are hidden and
	 * the right back button shows. Otherwise the toolbar bars and top-right icons are hidden
	 * (outside messengerMode only) and the search row appears. Both paths hide the clear button,
	 * open the chosen keyboard on searchText, and then offer recent searches through
	 * loadHistoryWords.
	 */
	public final void showSearchBar()
	{
		if(Prefs.getBoolean(this, "k99", Prefs.messengerDefault))
		{
			closeMenus();
			findViewById(R.id.voice_input_messenger).setVisibility(View.GONE);
			findViewById(R.id.auto_text_view_down).setVisibility(View.GONE);
			rightBackView.setVisibility(View.VISIBLE);
			clearActionView.setVisibility(View.INVISIBLE);
			showKeyboardFor(searchText);
		}
		else
		{
			closeMenus();
			if(!messengerMode)
			{
				barsView.setVisibility(View.INVISIBLE);
				topRightView.setVisibility(View.INVISIBLE);
				rightBackView.setVisibility(View.VISIBLE);
			}
			searchLayout.setVisibility(View.VISIBLE);
			clearActionView.setVisibility(View.INVISIBLE);
			showKeyboardFor(searchText);
		}
		loadHistoryWords();
	}

	@Override
	public final void setupTabs() {

		tabStrip = (PagerSlidingTabStrip)findViewById(R.id.tabs);
		// The default order lists the seven tabs by index.
		String def = "0:1:2:3:4:5:6";

		byte[] key = DictionaryUtils.key;
		String[] order = Prefs.getString(this, "k97", def).split(":");

		// split never returns null, so only the length check can fire. A stored value with fewer
		// than seven parts is removed, so reading it again yields the default.
		if(order == null || order.length < 7)
		{
			Prefs.remove(this, "k97");
			order = Prefs.getString(this, "k97", def).split(":");
		}
		tabOrder = order;
		// With pref kl00, each of the seven strip positions takes the color of the tab id stored
		// at that position. For example, an order starting "2:0:" colors position 0 with
		// tabColors[2] and position 1 with tabColors[0].
		if(Prefs.getBoolean(this, "kl00", Prefs.tabColorsDefault))
		{
			int size = 7;
			int[] colors = new int[size];
			for(int i = 0; i < size; i++)
			{
				colors[i] = Prefs.tabColors[Integer.parseInt(tabOrder[i])];
			}
			tabStrip.v = colors;
		}
		viewPager = (ViewPager)findViewById(R.id.pager);
		TabPagerAdapter pagerAdapter = new TabPagerAdapter(this, getSupportFragmentManager());

		// If the adapter cannot be set, the activity finishes and the strip is left unstyled. The
		// intent below is still handled.
		boolean adapterSet = true;
		try{
			viewPager.setAdapter(pagerAdapter);
		}catch (Exception e) {
			finish();
			adapterSet = false;
		}
		if(adapterSet)
		{
			tabStrip.J = false;
			tabStrip.I = true;
			tabStrip.requestLayout();

			tabStrip.t = Prefs.getBoolean(this, "k99", Prefs.messengerDefault);
			tabStrip.P = DictionaryUtils.dpToPx(getResources(), getResources().getInteger(R.integer.pager_tab_strip_text));
			tabStrip.f();
			tabStrip.d(DictionaryUtils.dpToPx(getResources(), 1));
			// In messengerMode the strip takes the theme color plus light or dark shades, chosen
			// by DictionaryUtils.isDarkMode.
			if(messengerMode)
			{
				tabStrip.setBackgroundColor(DictionaryUtils.getThemeColor2(this));
				if(DictionaryUtils.isDarkMode(this))
				{
					tabStrip.Q = getResources().getColor(R.color.black5PercentColor);
					tabStrip.f();
					tabStrip.F = getResources().getColor(R.color.black10PercentColor);
					tabStrip.invalidate();
				}else
				{
					tabStrip.Q = getResources().getColor(R.color.white);
					tabStrip.f();
					tabStrip.F = getResources().getColor(R.color.gray_white);
					tabStrip.invalidate();
				}
			}
			tabStrip.H = getResources().getColor(android.R.color.transparent);
			tabStrip.invalidate();
			tabStrip.L = DictionaryUtils.dpToPx(getResources(), 4);
			tabStrip.invalidate();

			tabStrip.q = pageChangeListener;
			tabStrip.setViewPager(viewPager);
			// The strip's first child holds the tab views; it is handed to updateNavigationStyle
			// with style 0.
			tabContainer = (LinearLayout)tabStrip.getChildAt(0);
			DictionaryUtils.updateNavigationStyle(0, tabContainer, messengerMode, this);
			// With no suggestion type chosen (-1) and the home page showing, the bottom sheet is
			// inflated, its match button is wired, and reloadData (task 1) is posted 3000 ms later
			// so b12 is read again.
			if(suggestionType == -1 && viewPager.getCurrentItem() == TAB_HOME)
			{
				View sheet = inflateView(R.layout.view_bottomsheet);
				if(sheet != null){
					((Button)(sheet.findViewById(R.id.sheet_bt_match))).setOnClickListener(new com.google.android.gms.ads.internal.overlay.d_2(7, this));
					handler.postDelayed(new DictionaryActionTask(this, 1), 3000L);
				}
			}

			updateToolbarIcons();
			TextView title = (TextView)findViewById(R.id.title);
			// The title is the shown page's title (page 0 of the saved order), as on a page change.
			title.setText(pagerAdapter.getPageTitle(viewPager.getCurrentItem()));
			title.setTextSize(0, appSettings.searchHeaderTextSize);

			// The overlay keyboard is built only when its class exists. The window type depends on
			// whether the SDK level is at least 26, and the params make the window match the
			// screen width and wrap its height.
			if(DictionaryUtils.isKeyboardClassAvailable())
			{
				int type = Build.VERSION.SDK_INT >= 26 ? 2038 : 2003;
				keyboardParams = new WindowManager.LayoutParams(-1, -2, type, 262152, -3);
				keyboardParams.gravity = 81;
				windowManager = (WindowManager)getSystemService("window");
				keyboardView = LayoutInflater.from(this.getApplicationContext()).inflate(R.layout.keyboard_view, null);

				keyboard = new KeyboardDictionary(this, (KeyboardViewCustom) keyboardView);
			}
		}
		// The launch intent is handled only here, once viewPager exists, because handleIntent
		// ignores intents before that.
		handleIntent(getIntent());

		new Thread(new DictionaryActionTask(this, 7)).start();
	}

	/**
	 * Speaks the word at speakIndex of the current list adapter through SpeakOrToastRunnable on
	 * the UI thread. With no list tab, only the icon is reset. An empty list is announced aloud
	 * and ends the reading. A null item at speakIndex returns without touching the flag or icon.
	 * Any error, such as primaryTts being null, resets the icon and shows the install hint.
	 */
	public final void speakCurrentWord(){

		AdBaseAdapter currentAdapter = getCurrentAdapter();
		if(currentAdapter == null){
			((ImageView)findViewById(R.id.iv_speak)).setImageResource(R.drawable.ic_volume_up_white_24dp);
			return;
		}
		try{
			if(currentAdapter.count() == 0)
			{
				primaryTts.speak("No word added to listen. Thank you.", 1, ttsParams);
				speaking = false;
				((ImageView)findViewById(R.id.iv_speak)).setImageResource(R.drawable.ic_volume_up_white_24dp);
				return;
			}
			String s = currentAdapter.getItem(speakIndex) == null ? null : currentAdapter.getItem(speakIndex).english;
			if(s == null)
			{
				return;
			}
			runOnUiThread(new SpeakOrToastRunnable(this, s, 1));
		}catch (Exception e) {
			((ImageView)findViewById(R.id.iv_speak)).setImageResource(R.drawable.ic_volume_up_white_24dp);
			DictionaryUtils.showToast(this, 1, "You need to install text to speech engine, Please do it to get this function working properly");
		}
	}

	/** Re-reads the suggestion settings and refreshes the home tab (DictionaryActionTask 1). */
	public final void reloadData() {
		suggestionType = Prefs.getInt(this, Prefs.suggestionDefault, "b12");
		wordLimit = (Prefs.getInt(this, 0, "K28") + 1) * 5;
		onRefreshRequested();
	}

	/**
	 * Start-up work off the UI thread (DictionaryActionTask 7): with pref a10 the recent searches
	 * are pre-filled from the history table, then the toolbar is brought up to date.
	 */
	public final void refreshViews() {
		try {
			DataCache cache = DataCache.getInstance(this);
			// The cache is filled only while it is empty, so a second run does not add the same
			// words again.
			if(database != null && Prefs.getBoolean(this, "a10", false) && cache.cachedWords.isEmpty())
			{
				// The limit is bound as a string, so the SQL casts it to an integer. The newest
				// wordLimit rows come first; reversing them puts them back oldest to newest before
				// they are added one by one.
				Cursor c = database.query("select word from wn_history_new order by ins_time desc limit cast(? as integer)", String.valueOf(wordLimit));
				if(c != null)
				{
					List<String> words = new ArrayList<>();
					while(c.moveToNext())
						words.add(c.getString(0));
					c.close();
					Collections.reverse(words);
					for(String w : words)
						cache.addRecentWord(w);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// This runs on a worker thread, so the toolbar update is posted to the UI thread.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if(viewPager != null)
					updateToolbarIcons();
			}
		});
	}

	/**
	 * Posts DictionaryActionTask 3 after 200 ms. handleSharedText calls this after routing text to
	 * the scan page.
	 */
	public final void scheduleRefresh() {
		handler.postDelayed(new DictionaryActionTask(this, 3), 200L);
	}

	/**
	 * Keeps the favorite list and the checked marks on the other list tabs in step with one
	 * change. Adding puts the word at the top of the favorite list (it must be a TimedWordPair for
	 * the cast) and raises totalCount. Removing scans the loaded items for the same english: a
	 * match is removed by a task posted to the recycler view, and a word not among the loaded
	 * items is removed in the background by ItemTask. Both removal paths lower totalCount, and the
	 * other tabs are updated even when the favorite tab was never built.
	 */
	public final void updateFavorite(WordPair w, boolean add)
	{
		GraphFragment fragment = favoriteFragment;

		FavoriteAdapter adapter = fragment == null ? null : (FavoriteAdapter) fragment.adapter;

		if(adapter != null)
		{
			int count = 0;
			if(add){
				adapter.items.add(0, (TimedWordPair) w);
				adapter.totalCount++;
				adapter.notifyDataSetChanged();
			}else if(w != null && adapter.items != null)
			{
				while(true)
				{
					if(count >= adapter.items.size())
					{
						// not shown in the list, remove it by name in the background
						new Thread(new ItemTask(adapter, w, 1)).start();
						adapter.totalCount--;
						break;
					}
					try{
						if(w.english.equals(((WordPair) adapter.items.get(count)).english))
						{
							adapter.totalCount--;
							com.rey.material.widget.a_2 r = new com.rey.material.widget.a_2(count, adapter, count + 1, 2);
							adapter.recyclerView.post(r);
							break;
						}
						count++;
					}catch (Exception e) {
						break;
					}
				}
			}
		}

		applyWordChange(historyFragment, w, add);

		applyWordChange(scanFragment, w, add);

		applyWordChange(wordOfDayFragment, w, add);
	}

	/**
	 * Routes sharedText. Non-breaking spaces become spaces and the ends are trimmed. A single word
	 * moves to pendingWord and is searched on home, or the home page is selected first when
	 * another page shows. Longer text goes to the scan page, where the scan fragment receives it
	 * as source text. A single word clears sharedText, so the two branches below never both run.
	 */
	public final void handleSharedText() {

		if(viewPager == null)
		{
			DictionaryUtils.showToast(this, 1, "View construction did not go well");
			return;
		}
		String text = sharedText;
		if(text != null && !(sharedText = text.replaceAll("\u00A0", " ").trim()).isEmpty())
		{
			byte[] key = DictionaryUtils.key;
			if(sharedText == null ? true : sharedText.trim().isEmpty())
			{
				DictionaryUtils.showToast(this, 1, "Application could not receive any text");
			}
			else if(DictionaryUtils.isSingleWord(sharedText))
			{
				pendingWord = sharedText;
				pendingWordSet = true;
				sharedText = null;
			}
		}
		if(pendingWord != null)
		{
			if(viewPager.getCurrentItem() == TAB_HOME)
			{
				submitSearch();
			}else
			{
				viewPager.setCurrentItem(TAB_HOME);
			}
		}
		if(sharedText != null && !sharedText.trim().isEmpty())
		{
			if(viewPager.getCurrentItem() == TAB_SCAN)
			{
				closeSearch();
				setVoiceInputVisibility(View.GONE);
				if(scanFragment != null)
				{
					// The text is read back through the fragment's activity.
					String scanText = ((DictionaryActivity) scanFragment.getActivity()).sharedText;
					if(scanText != null)
						scanFragment.setSourceText(scanText);
				}
				scheduleRefresh();
			}
			else if(scanFragment == null)
			{
				viewPager.setCurrentItem(TAB_SCAN);
			}
			else
			{
				viewPager.setCurrentItem(TAB_SCAN);
				closeSearch();
				setVoiceInputVisibility(View.GONE);
				if(scanFragment != null)
				{
					String scanText = ((DictionaryActivity) scanFragment.getActivity()).sharedText;
					if(scanText != null)
						scanFragment.setSourceText(scanText);
				}
				scheduleRefresh();
			}
		}
	}

	@Override
	public final void onSearchClosed() {
		if(searchText == null)
			return;
		closeSearch();
	}

	/**
	 * Dialog dismissal, word-list changes and history changes all redraw the home item of type
	 * 1001 through requestWordUpdate.
	 */
	@Override
	public final void onDialogDismissed() {
		requestWordUpdate();
	}

	@Override
	public final void onWordsChanged() {
		requestWordUpdate();
	}

	@Override
	public final void onHistoryChanged() {
		requestWordUpdate();
	}

	/**
	 * Builds a single-choice or confirm dialog for a numeric id and shows it as a DialogFragment.
	 * When prepareDialog returns true, the cases below are skipped. An id with no case here, or a
	 * case whose setup threw, still shows a dialog with whatever the builder holds.
	 */
	@Override
	public final void showOptionsDialog(int id)
	{
		String msg = "";

		DictionaryDialogBuilder options = new DictionaryDialogBuilder(this,
				DictionaryUtils.isDayMode(this) ? R.style.SimpleDialogLight : R.style.SimpleDialog, id);

		boolean jump = prepareDialog(id, options);
		if(!jump){
			if(id == 1){
				// 101 choices, where index i shows (i + 1) * 5 (5 to 505), preselected from the
				// K28 index.
				CharSequence[] labels = new CharSequence[101];
				for(int i = 0; i <= 100; i++)
				{
					labels[i] = "" + (i + 1) * 5;
				}
				options.setItems(labels, Prefs.getInt(this, 0, "K28"));
				options.title = "Max word suggestions";
				options.positiveText = "OK";
				options.negativeText = "CANCEL";
			}
			else if(id == 5)
			{
				// Choices 1 to 4, preselected from k78 as an index, so a stored 0 selects "1".
				CharSequence labels[] = new CharSequence[4];
				for(int i = 0; i < 4; i++)
				{
					labels[i] = "" + (i + 1);
				}
				options.setItems(labels, Prefs.getInt(this, 0, "k78"));
				options.title = "Minimum Length Of Word";
				options.positiveText = "OK";
				options.negativeText = "CANCEL";
			}
			else if(id == 6)
			{
				try {
					// The adapter's positionOffset serves as the selected date-range index. That
					// range's label gets a count in brackets equal to the item count minus 2; for
					// example 12 items show "(10)".
					int i = getCurrentAdapter().positionOffset;
					CharSequence[] labels = DictionaryUtils.getDateRangeLabels();
					int d = getCurrentAdapter().getItemCount() - 2;
					labels[i] = labels[i] + " (" + d + ")";
					options.setItems(labels, i);
					options.title = "Select date range";
					options.positiveText = "OK";
					options.negativeText = "CANCEL";
				} catch (Exception e) {
					DictionaryUtils.showToast(this, 1, "Please try again");
				}
			}
			else if(id == 2)
			{
				// The question follows the current page; other pages keep the empty message.
				int current = viewPager.getCurrentItem();
				if(current == TAB_FAVORITE)
				{
					msg = "Do you really want to clear all favorites?";
				}else if(current == TAB_HISTORY)
				{
					msg = "Do you really want to clear all history?";
				}else if(current == TAB_SCAN)
				{
					msg = "Do you really want to clear all words?";
				}else if(current == TAB_LOG_VIEW)
				{
					msg = "Do you really want to clear all log view?";
				}
				options.messageType = 1;
				options.message = msg;
				options.title = "Confirm?";
				options.positiveText = "OK";
				options.negativeText = "CANCEL";
			}
			else if(id == 11)
			{
				try {
					// Four sort choices, preselected by the adapter's getAdType().
					int i = getCurrentAdapter().getAdType();
					CharSequence[] choices = new CharSequence[]{"Word Asc", "Word Desc", "Time Asc", "Time Desc"};
					options.setItems(choices, i);
					options.title = "Select Sort Criteria";
					options.positiveText = "OK";
					options.negativeText = "CANCEL";
				} catch (Exception e) {
					DictionaryUtils.showToast(this, 1, "Please try again");
				}
			}
			else if(id == 7)
			{
				options.title = "Select date range-(From & To)";
				options.positiveText = "OK";
				options.negativeText = "CANCEL";
				// The date-range layout is also stored as sheetView.
				options.contentView = sheetView = LayoutInflater.from(this).inflate(R.layout.dialog_date_reange, null);
			}
			else if(id == 8)
			{
				try {
					HistoryAdapter2 adapter = (HistoryAdapter2)getCurrentAdapter();
					ArrayList labels = adapter.sessionNames;
					// Session names are preselected at selectedSession + 1, so a selectedSession
					// of -1 selects the first name.
					options.setItems((CharSequence[]) labels.toArray(new CharSequence[labels.size()]), adapter.selectedSession + 1);
					options.title = "Select a session";
					options.positiveText = "OK";
					options.negativeText = "CANCEL";
				} catch (Exception e) {
					DictionaryUtils.showToast(this, 1, "Please try again");
				}
			}
			else if(id == 14)
			{
				// Voice results from request 100, with the first one preselected.
				options.setItems(voiceResults, 0);
				options.title = "Select from below";
				options.positiveText = "OK";
				options.negativeText = "CANCEL";
			}
		}

		DialogFragment fragment = DialogFragment.newInstance(options);
		// show can throw, for example after the activity's state was saved; the error is only
		// logged.
		try {
			fragment.show(getSupportFragmentManager(), null);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public final PagerSlidingTabStrip getTabStrip() {
		return tabStrip;
	}

	@Override
	public final void openSubtitles() {
		startActivity(new Intent(this, ActivitySubtitle.class));
	}

	/**
	 * Reads the word at index from the current list fragment and adds it as a favorite. No list
	 * tab, a bad index or a failed cast is silently ignored, and no toast is shown.
	 */
	public final void addFavorite(int index)
	{
		try
		{
			WordPair word = getCurrentFragment().adapter.getItem(index);

			updateFavorite(word, true);

			DictionaryUtils.showToast(this, 1, "\"" + word.english + "\" added to favorite");
		}catch (Exception e) {
		}
	}

	/**
	 * Builds the LIKE operand for a custom search from the sheet's word and meaning fields and its
	 * check boxes. When both fields are empty, the search runs with a null query. Single quotes
	 * are doubled for SQL, so o'clock becomes o''clock. "Contains" wins over the others. Starts
	 * plus ends gives 'x%' or column like '%x'. With no box checked, the query stays null. For
	 * example, cat with "contains" gives '%cat%'.
	 */
	public final void applyCustomFilter() {
		if(sheetView == null)
			return;
		CheckBox cbStartsWith = (CheckBox)sheetView.findViewById(R.id.cb_prefix);
		CheckBox cbContains = (CheckBox)sheetView.findViewById(R.id.cb_contains);
		CheckBox cbEndsWith = (CheckBox)sheetView.findViewById(R.id.cb_suffix);
		if(cbStartsWith == null)
			return;
		TextView searchButton = (TextView)sheetView.findViewById(R.id.tv_search);
		TextView buttonDescription = (TextView)sheetView.findViewById(R.id.tv_description);
		TextView etWord = (TextView)sheetView.findViewById(R.id.et_word);
		TextView etMeaning = (TextView)sheetView.findViewById(R.id.et_meaning);
		String word = etWord.getText().toString().trim();
		String meaning = etMeaning.getText().toString().trim();
		buttonDescription.setText("");
		if(word.isEmpty() && meaning.isEmpty())
		{
			runSearch(searchButton, null, true, null);
			return;
		}
		boolean wordTag;
		try{
			// A missing or non-Boolean tag throws here and counts as false.
			wordTag = (Boolean) etWord.getTag();
		}catch (Exception e) {
			e.printStackTrace();
			wordTag = false;
		}
		// the tag marks the last edited field; an empty field falls back to the other one
		boolean editWord = wordTag;
		if(editWord && word.isEmpty() && !meaning.isEmpty())
			editWord = false;
		else if(!editWord && !word.isEmpty() && meaning.isEmpty())
			editWord = true;
		// For example, tag true with an empty word and meaning "sun" switches to searching the
		// meaning column.
		String tableColumn = editWord ? "word" : "meaning";
		TextView word_or_meaning = editWord ? etWord : etMeaning;
		String pattern = word_or_meaning.getText().toString().replace("'", "''");
		String query = null;
		if(cbContains.isChecked())
		{
			String s1 = "All " + tableColumn + " contain ";
			buttonDescription.setText(s1 + word_or_meaning.getText().toString());
			query = "'%" + pattern + "%'";
		}
		else if(cbStartsWith.isChecked() && cbEndsWith.isChecked())
		{
			String s1 = "All " + tableColumn + " starts with ";
			buttonDescription.setText(s1 + word_or_meaning.getText().toString() + " or ends with " + word_or_meaning.getText().toString());
			query = "'" + pattern + "%' or " + tableColumn + " like '%" + pattern + "'";
		}
		else if(cbStartsWith.isChecked())
		{
			String s1 = "All " + tableColumn + " starts with ";
			buttonDescription.setText(s1 + word_or_meaning.getText().toString());
			query = "'" + pattern + "%'";
		}
		else if(cbEndsWith.isChecked())
		{
			String s1 = "All " + tableColumn + " ends with ";
			buttonDescription.setText(s1 + word_or_meaning.getText().toString());
			query = "'%" + pattern + "'";
		}
		runSearch(searchButton, query, editWord, tableColumn);
	}

	/**
	 * word is passed alone to database.query, and column 0 of every returned row goes into the
	 * dropdown. An empty result leaves the old suggestions in place, and the cursor is closed on
	 * both paths.
	 */
	public final void loadSuggestions(String word) {

		Cursor cursor = database.query(word);
		if(cursor != null && cursor.moveToFirst())
		{
			suggestionAdapter.clear();
			do{
				suggestionAdapter.items.add(cursor.getString(0));
			}while(cursor.moveToNext());
			cursor.close();
			suggestionAdapter.notifyDataSetChanged();
			try {
				searchText.showDropDown();
			} catch (Exception e) {
				e.printStackTrace();
			}
			return;
		}
		if(cursor != null)
			cursor.close();
	}

	/**
	 * In the messenger layout (k99), the toolbar voice button always stays hidden. Otherwise the
	 * all-settings button takes the opposite state: hiding voice input shows it, and any other
	 * value hides it.
	 */
	public final void setVoiceInputVisibility(int visibility){

		if(Prefs.getBoolean(this, "k99", Prefs.messengerDefault))
		{
			findViewById(R.id.voice_input).setVisibility(View.GONE);
			return;
		}

		if(visibility == View.GONE)
		{
			findViewById(R.id.all_settings).setVisibility(View.VISIBLE);
		}else
		{
			findViewById(R.id.all_settings).setVisibility(View.GONE);
		}
		findViewById(R.id.voice_input).setVisibility(visibility);
	}

	/**
	 * Only the dictionary and word-search pages search. On other pages the previous task is still
	 * cancelled and nothing new starts. SearchCountTask gets the query, word mode and column
	 * worked out by applyCustomFilter.
	 */
	public final void runSearch(TextView button, String query, boolean wordMode, String tableColumn) {

		if(viewPager == null)
			return;
		int i = viewPager.getCurrentItem();
		if(searchTask != null)
		{
			searchTask.cancel(true);
		}
		if(i == TAB_DICTIONARY)
		{
			if(dictionaryFragment != null)
			{
				searchTask = new SearchCountTask(dictionaryFragment, button, query, wordMode, tableColumn);
				searchTask.execute(new Void[0]);
			}
		}else if(i == TAB_WORD_SEARCH && wordSearchFragment != null)
		{
			searchTask = new SearchCountTask(wordSearchFragment, button, query, wordMode, tableColumn);
			searchTask.execute(new Void[0]);
		}
	}

	/**
	 * Removes the overlay window (failure means it was not attached and is ignored), clears focus
	 * from e and from the overlay keyboard's focused field, and then hides the system keyboard.
	 * Both keyboards are closed because either one may be up.
	 */
	public void hideKeyboard(View e) {

		try{
			windowManager.removeView(keyboardView);
		}catch (Exception e2) {
		}
		if(e != null)
			e.clearFocus();
		if(keyboard != null)
		{
			View mCurrentFocus = keyboard.getCurrentFocus();
			if(mCurrentFocus != null)
				mCurrentFocus.clearFocus();
		}
		DictionaryUtils.hideKeyboard(e, this);
	}

	public final AdBaseAdapter getCurrentAdapter()
	{
		if(viewPager == null)
			return null;

		return getAdapterForTab(viewPager.getCurrentItem());
	}

	/**
	 * Only the four list tabs have an AdBaseAdapter. Home, dictionary and word search return null,
	 * and so does a list tab whose fragment is not built yet.
	 */
	public final AdBaseAdapter getAdapterForTab(int tab)
	{
		if(tab == TAB_FAVORITE && favoriteFragment != null)
		{
			return favoriteFragment.adapter;
		}
		else if(tab == TAB_HISTORY && historyFragment != null)
		{
			return historyFragment.adapter;
		}
		else if(tab == TAB_LOG_VIEW && wordOfDayFragment != null)
		{
			return wordOfDayFragment.adapter;
		}
		else if(tab == TAB_SCAN && scanFragment != null)
		{
			return scanFragment.adapter;
		}
		return null;
	}

	/**
	 * Covers the same tabs as getAdapterForTab but returns the fragment, null for the other pages.
	 * Unlike getCurrentAdapter, it needs viewPager to be set.
	 */
	public final BaseListFragment getCurrentFragment()
	{
		int current = viewPager.getCurrentItem();
		if(current == TAB_FAVORITE){
			return favoriteFragment;
		}else if(current == TAB_HISTORY){
			return historyFragment;
		}else if(current == TAB_SCAN)
		{
			return scanFragment;
		}else if(current == TAB_LOG_VIEW)
		{
			return wordOfDayFragment;
		}
		return null;
	}

	/**
	 * The custom-search layout becomes sheetView before setupEditTexts and the watchers look up
	 * its fields. Watcher 1 goes on the word field and watcher 2 on the meaning field.
	 */
	public final void openCustomSearch()
	{
		sheetView = inflateView(R.layout.custom_search);

		setupEditTexts();
		((TextView)sheetView.findViewById(R.id.header_title)).setText("Custom Search");
		((EditText)sheetView.findViewById(R.id.et_word)).addTextChangedListener(new DictionaryFieldWatcher(this, 1));
		((EditText)sheetView.findViewById(R.id.et_meaning)).addTextChangedListener(new DictionaryFieldWatcher(this, 2));
	}

	public final void handleIntent(Intent intent) {

		if(viewPager != null && intent != null)
		{
			if(handleWordAction(intent))
				return;
			if(handleMenuAction(intent))
				return;

			String type = intent.getType();
			if(type == null)
			{
				openKeyboardIfRequested();
				return;
			}

			if(type.equals("text/plain")){
				sharedText = intent.getStringExtra(Intent.EXTRA_TEXT);
				handleSharedText();
				return;
			}
			if(type.startsWith("image/")) {

				// The image comes from EXTRA_STREAM, or from the intent data when the sender uses
				// that instead.
				Uri textUri = (Uri) intent.getParcelableExtra(Intent.EXTRA_STREAM);

				if(textUri == null)
				{
					textUri = intent.getData();
				}

				if(textUri != null)
				{
					StringBuilder text;
					try{
						// text recognition is an optional module, looked up by name
						Method m = Class.forName("m9.a").getMethod("inspect", Uri.class, Context.class);
						text = (StringBuilder) m.invoke(null, textUri, this);
					}catch (SecurityException | ClassNotFoundException | NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
						openKeyboardIfRequested();
						e.printStackTrace();
						return;
					}
					// No recognized text leaves only the keyboard check.
					if(text == null)
					{
						openKeyboardIfRequested();
						return;
					}
					sharedText = text.toString();
					handleSharedText();
				}
			}
			// Also reached after an image produced text. sharedText or pendingWord is then set, so
			// this returns at once. It is also the path for MIME types that are neither text nor
			// image.
			openKeyboardIfRequested();
		}
	}

	/**
	 * Decides the word for home and then closes the search. If no word is pending yet, it takes
	 * the dictionary list's first fully visible row when that row lies within one of the adapter's
	 * scrollTo position (scrollTo 40 accepts rows 39 to 41), and otherwise the typed text. A word
	 * that home already shows is cleared so it is not fetched again. DictionaryActionTask 6 is
	 * posted 200 ms after the search bar is closed.
	 */
	public final void submitSearch() {
		if(homeFragment == null)
			return;
		okhttp3.n_2.c();
		if(!pendingWordSet)
		{
			DictionaryFragment fragment = dictionaryFragment;
			if(fragment != null)
			{
				String keyword;
				if(fragment.rootView != null && fragment.wordAdapter != null)
				{
					int position = fragment.wordAdapter.scrollTo;
					WrapContentLinearLayoutManager layoutManager = fragment.layoutManager;
					int firstVisiblePosition = layoutManager.findFirstCompletelyVisibleItemPosition();
					if(firstVisiblePosition >= position - 1 && firstVisiblePosition <= position + 1)
					{
						try{
							keyword = fragment.wordAdapter.getItemAt(firstVisiblePosition).english;
						}catch (Exception e) {
							keyword = null;
						}
					}else
					{
						keyword = null;
					}
				}else
				{
					keyword = null;
				}
				// Set even when no word was found, so later calls skip this block.
				pendingWordSet = true;
				if(keyword != null)
				{
					pendingWord = keyword;
				}
				else
				{
					String k = searchText.getText().toString().trim();
					if(k != null && !k.isEmpty())
						pendingWord = k;
				}
				// Compares the chosen word with the home adapter's current word text.
				if(homeFragment != null && homeFragment.adapter.getCurrentWordText() != null && pendingWord != null
						&& homeFragment.adapter.getCurrentWordText().equals(pendingWord))
				{
					pendingWord = null;
				}
			}
		}
		setVoiceInputVisibility(View.VISIBLE);
		closeSearch();
		handler.postDelayed(new DictionaryActionTask(this, 6), 200L);
	}

	/**
	 * wordnotclick fetches the stored word of the day (k44) on home, and wordoftheday runs
	 * addWordOfDay. Returns true only for these two actions. It returns false when the home
	 * fragment is missing, so handleIntent then treats the intent as an ordinary one.
	 */
	public final boolean handleWordAction(Intent i)
	{
		if(i == null)
		{
			return false;
		}
		String action = i.getAction();
		if(action == null)
		{
			return false;
		}
		if(homeFragment == null)
		{
			return false;
		}
		if(action.equals("wordnotclick"))
		{
			homeFragment.adapter.fetchAsync(Prefs.getString(this, "k44", null), true);
			return true;
		}
		if(action.equals("wordoftheday"))
		{
			addWordOfDay();
			return true;
		}
		return false;
	}

	@Override
	public final void onActivityResult(int what, int resultCode, Intent data)
	{
		super.onActivityResult(what, resultCode, data);

		// 117 is the suggestion-type screen started by onSuggestionClick; only the type is
		// re-read.
		if(what == 117)
		{
			suggestionType = Prefs.getInt(this, Prefs.suggestionDefault, "b12");
			return;
		}

		// Any result carrying changed=true restarts the app to apply the settings, before the
		// request codes below are checked.
		if(data != null && data.getBooleanExtra("changed", false))
		{
			DictionaryUtils.showToast(this, 0, "Applied settings need reloading......");
			finish();
			DictionaryUtils.restartApp(this);
			return;
		}
		// 103 is the settings screen. It reloads AppSettings and the derived values, then notifies
		// every list adapter that has been built so rows redraw with the new settings.
		if(what == 103)
		{
			AppSettings.getInstance(this).loadPreferences(this);

			suggestionType = Prefs.getInt(this, Prefs.suggestionDefault, "b12");
			wordLimit = (Prefs.getInt(this, 0, "K28") + 1) * 5;

			if(viewPager != null && viewPager.getCurrentItem() == TAB_HOME)
			{
				if(homeFragment != null)
					homeFragment.reloadSettings();
			}
			if(dictionaryFragment != null && dictionaryFragment.wordAdapter != null)
			{
				dictionaryFragment.wordAdapter.notifyDataSetChanged();
			}
			if(wordSearchFragment != null && wordSearchFragment.wordAdapter != null)
			{
				wordSearchFragment.wordAdapter.notifyDataSetChanged();
			}
			FavoriteAdapter favoriteAdapter = favoriteFragment == null ? null : (FavoriteAdapter) favoriteFragment.adapter;
			if(favoriteAdapter != null)
				favoriteAdapter.notifyDataSetChanged();
			HistoryAdapter2 historyAdapter = historyFragment == null ? null : (HistoryAdapter2) historyFragment.adapter;
			if(historyAdapter != null)
				historyAdapter.notifyDataSetChanged();
			WordOfDayAdapter wordOfDayAdapter = wordOfDayFragment == null ? null : (WordOfDayAdapter) wordOfDayFragment.adapter;
			if(wordOfDayAdapter != null)
				wordOfDayAdapter.notifyDataSetChanged();
			DictionaryUtils.applyOrientation(this);
			updateSwitchLayout();
			if(homeFragment == null)
				return;
			// Pref k77 picks the home button icon: search when on, add when off.
			try{
				boolean b = Prefs.getBoolean(homeFragment.getActivity(), "k77", false);
				FloatingActionButton fab = homeFragment.fab;
				if(fab != null)
				{
					if(b)
						fab.setImageResource(R.drawable.ic_search_white_24dp);
					else
						fab.setImageResource(R.drawable.ic_add_white_24dp);
				}
			}catch (Exception e) {
			}
			// Home is refreshed only when its first item has type 1000 or more, the same test as
			// in handleSearchIntent.
			WordListAdapter3 adapter = homeFragment.adapter;
			if(adapter != null)
			{
				ArrayList items = adapter.items;
				if(items != null && items.size() != 0 && ((TypedItem) adapter.items.get(0)).type >= 1000)
				{
					homeFragment.refreshHome();
				}
			}
			return;
		}

		// For 116, a non-empty "String" extra returned with result code -1 is routed like shared
		// text; an empty one only gives a toast.
		if(what == 116)
		{
			if(resultCode == -1 && data != null)
			{
				String text = data.getStringExtra("String");
				if(text != null && !text.isEmpty())
				{
					sharedText = text;
					handleSharedText();
				}else
					DictionaryUtils.showToast(this, 1, "No captured text found");
			}
			return;
		}
		// 104 calls clearAds on the history, favorite and log-view adapters, and 105 only on the
		// favorite adapter. An error gives a sync-failed toast.
		if(what == 104)
		{
			try
			{
				HistoryFragment history = historyFragment;
				if(history != null)
					history.adapter.clearAds();
				GraphFragment favorite = favoriteFragment;
				if(favorite != null)
					favorite.adapter.clearAds();
				WordOfDayFragment wordOfDay = wordOfDayFragment;
				if(wordOfDay != null)
					wordOfDay.adapter.clearAds();
			}catch (Exception e) {
				e.printStackTrace();
				DictionaryUtils.showToast(this, 1, "Error while trying to sync");
			}
			return;
		}
		if(what == 105)
		{
			if(favoriteFragment != null)
			{
				try
				{
					favoriteFragment.adapter.clearAds();
				}catch (Exception e) {
					e.printStackTrace();
					DictionaryUtils.showToast(this, 1, "Error while trying to sync");
				}
			}
			return;
		}
		// 100 is speech recognition from onVoiceInputClick. When it fails and there is no network,
		// a hint is shown.
		if(what == 100)
		{
			if(resultCode == -1 && data != null) {
				if(viewPager == null)
					return;
				ArrayList<String> results = data.getStringArrayListExtra("android.speech.extra.RESULTS");

				if(results == null || results.size() <= 0)
					return;
				// One result, or pref a17 on, sends the first result straight to home, dictionary
				// or word search. For example, three results with a17 off open dialog 14 instead.
				if(results.size() == 1 || Prefs.getBoolean(this, "a17", false)) {
					int current = viewPager.getCurrentItem();
					if(current == TAB_HOME) {
						if(homeFragment == null)
							return;
						homeFragment.submitQuery(results.get(0));
						return;
					}
					if(current == TAB_DICTIONARY) {
						if(dictionaryFragment != null)
							dictionaryFragment.searchWord(results.get(0));
						return;
					}
					if(current == TAB_WORD_SEARCH) {
						if(wordSearchFragment != null)
							wordSearchFragment.searchWord(results.get(0));
					}
					return;
				}
				voiceResults = (CharSequence[]) results.toArray(new String[results.size()]);
				showOptionsDialog(14);
			}else if(!DictionaryUtils.isNetworkConnected(this)) {
				DictionaryUtils.showToast(this, 1,
						"You may need to have network connection to get this feature working");
			}
		}

		// 106 calls clearAds on all three list adapters, skipping any that are not built.
		if(what == 106)
		{
			FavoriteAdapter favoriteAdapter = favoriteFragment == null ? null : (FavoriteAdapter) favoriteFragment.adapter;
			if(favoriteAdapter != null)
				favoriteAdapter.clearAds();

			HistoryAdapter2 historyAdapter = historyFragment == null ? null : (HistoryAdapter2) historyFragment.adapter;
			if(historyAdapter != null)
				historyAdapter.clearAds();

			WordOfDayAdapter wordOfDayAdapter = wordOfDayFragment == null ? null : (WordOfDayAdapter) wordOfDayFragment.adapter;
			if(wordOfDayAdapter != null)
				wordOfDayAdapter.clearAds();
		}
	}

	/**
	 * Opens the add/edit word sheet. The inflated layout becomes sheetView first, because
	 * refreshAddWordPanel and setupEditTexts both read it. Then the texts are sized from
	 * AppSettings and the word-type spinner is filled.
	 */
	public void onAddOrEditClick(View e)
	{
		closeMenus();

		sheetView = inflateView(R.layout.add_word_to_db);
		refreshAddWordPanel();
		setupEditTexts();

		TextView update = (TextView) sheetView.findViewById(R.id.tv_update);
		TextView add = (TextView) sheetView.findViewById(R.id.tv_add);
		TextView send_file = (TextView) sheetView.findViewById(R.id.tv_send_file);
		TextView csvFileName = (TextView) sheetView.findViewById(R.id.attached_list);
		TextView attach_notification = (TextView) sheetView.findViewById(R.id.cb_attach_file_notification);
		TextView inform_developer = (TextView) sheetView.findViewById(R.id.inform_developer);
		TextView x = (EditText) sheetView.findViewById(R.id.et_word);
		EditText y = (EditText) sheetView.findViewById(R.id.et_meaning);

		send_file.setTextSize(0, appSettings.settingTitleTextSize);
		add.setTextSize(0, appSettings.settingTitleTextSize);
		update.setTextSize(0, appSettings.settingTitleTextSize);

		attach_notification.setTextSize(0, appSettings.settingDescriptionTextSize);
		inform_developer.setTextSize(0, appSettings.settingDescriptionTextSize);
		csvFileName.setTextSize(0, appSettings.settingDescriptionTextSize);
		y.setTextSize(0, appSettings.settingDescriptionTextSize);
		x.setTextSize(0, appSettings.settingDescriptionTextSize);
		Spinner spinner = (Spinner) sheetView.findViewById(R.id.spinner);
		StringBuilder sb = new StringBuilder();
		sb.append("select word from Category");
		sb.append(" ");
		sb.append("order by serial");
		// The inserts at position 0 run in reverse, so the rows read placeholder, Idioms,
		// Prepositions, then the Category words by serial. The selected position is passed on as
		// it is, so the first category is position 3.
		ArrayList<String> d = DictionaryUtils.queryStringList(database, sb.toString());

		d.add(0, "Prepositions");
		d.add(0, "Idioms");
		d.add(0, "word type ....");

		ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, d);

		dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

		spinner.setAdapter(dataAdapter);

		// The word watcher also gets the update and add buttons and the meaning field.
		x.addTextChangedListener(new DictionaryWordWatcher(this, update, add, y));
		y.addTextChangedListener(new DictionaryFieldWatcher(this, 0));
	}

	public void onAddUpdateMeaningClearClick(View e)
	{
		if(sheetView == null) return;

		EditText t = (EditText) sheetView.findViewById(R.id.et_meaning);
		t.setText("");
	}

	public void onAddUpdateWordClearClick(View e)
	{
		if(sheetView == null) return;

		EditText t = (EditText) sheetView.findViewById(R.id.et_word);
		t.setText("");
	}

	/**
	 * Flips the messenger-layout pref and starts a new instance of this activity. The home word is
	 * passed as text/plain, so the new instance looks it up through handleSharedText.
	 */
	public void onAlterSearchBarClick(View e)
	{
		boolean k = Prefs.getBoolean(this, "k99", Prefs.messengerDefault);
		Prefs.putBoolean(this, "k99", !k);
		try{
			finish();

			Intent i = new Intent(this, DictionaryActivity.class);

			String word = homeFragment.adapter.getCurrentWordText();

			i.putExtra(Intent.EXTRA_TEXT, word);
			i.setType("text/plain");
			startActivity(i);
		}catch (Exception e2) {
			e2.printStackTrace();
		}
	}

	/**
	 * The MCQ item is marked matched before the worker starts, so a second tap finds it matched
	 * and does nothing. The worker gets the adapter, the item and its selection's tokens.
	 */
	public void onAnsCheckClick(View e)
	{
		if(homeFragment == null){
			return;
		}

		try{
			WordListAdapter3 adapter = homeFragment.adapter;
			SelectionPair selectionPair = adapter.findMcqItem();
			if(!selectionPair.matched)
			{
				selectionPair.matched = true;
				List list = selectionPair.selection.tokens;
				new Thread(new androidx.appcompat.app.i_2(adapter, selectionPair, list, 20)).start();
			}
		}catch (Exception e2) {
			e2.printStackTrace();
		}
	}

	/**
	 * Toggles the attach box; shareWordAdded reads it when a word is saved.
	 */
	public void onAttachFileClick(View e)
	{
		if(sheetView == null) return;

		CompoundButton cb = (CompoundButton) sheetView.findViewById(R.id.cb_attach_file);
		cb.setChecked(!((CompoundButton) sheetView.findViewById(R.id.cb_attach_file)).isChecked());
	}

	/**
	 * Back from any other page first returns to home; only on home does the default back behaviour
	 * run.
	 */
	@Override
	public final void onBackPressed() {
		if(viewPager != null && viewPager.getCurrentItem() != TAB_HOME)
		{
			viewPager.setCurrentItem(TAB_HOME);
			return;
		}
		super.onBackPressed();
	}

	/**
	 * Raises MultiModeHolder's index by one and reapplies the home search. onForwardClick lowers
	 * it instead.
	 */
	public void onBackwardClick(View e)
	{
		MultiModeHolder o = MultiModeHolder.getInstance();
		o.index++;
		homeFragment.applyPendingSearch();
	}

	/**
	 * The first bottom button depends on the page: the OCR module on home and scan, nothing on
	 * favorites, the session choice on history, and display settings on every other page.
	 */
	public void onBottomFirstClick(View e)
	{
		if(viewPager == null)
		{
			return;
		}
		int current = viewPager.getCurrentItem();
		if(current == TAB_HOME || current == TAB_SCAN)
		{
			loadDynamicModule("dynamic_ocr", new DictionaryCallbacks(this, 0));
		}else if(current == TAB_FAVORITE)
		{
		}else if(current == TAB_HISTORY)
		{
			// Sessions made on the session screen since the tab was built are listed too.
			if(historyFragment != null && historyFragment.adapter != null) HistoryAdapter2.loadSessions((HistoryAdapter2) historyFragment.adapter);
			showOptionsDialog(8);
		}else
		{
			onDisplaySettingClick(null);
		}
	}

	/**
	 * The second bottom button: the list screen on home. On dictionary and word search it opens
	 * the tab-reorder screen for English; otherwise toggleCharLayout gets (GONE, VISIBLE) when
	 * adapter.wordMode is true and (VISIBLE, GONE) when false. On list tabs it opens the sort
	 * dialog.
	 */
	public void onBottomSecondClick(View e)
	{
		if(viewPager == null)
		{
			return;
		}
		int current = viewPager.getCurrentItem();
		if(current == TAB_HOME)
		{
			startActivity(new Intent(this, GREListActivity.class));
		}else if(current == TAB_DICTIONARY)
		{
			if(DictionaryUtils.isEnglish())
			{
				onTabReorderClick(null);
				return;
			}
			if(dictionaryFragment != null)
			{
				WordListAdapter2 adapter = dictionaryFragment.wordAdapter;
				if(adapter != null)
				{
					if(adapter.wordMode)
					{
						dictionaryFragment.toggleCharLayout(View.GONE, 0);
					}else
					{
						dictionaryFragment.toggleCharLayout(0, View.GONE);
					}
				}
			}
		}else if(current == TAB_WORD_SEARCH)
		{
			if(DictionaryUtils.isEnglish())
			{
				onTabReorderClick(null);
				return;
			}
			if(wordSearchFragment != null)
			{
				WordListAdapter2 adapter = wordSearchFragment.wordAdapter;
				if(adapter != null)
				{
					if(adapter.wordMode)
					{
						wordSearchFragment.toggleCharLayout(View.GONE, 0);
					}else
					{
						wordSearchFragment.toggleCharLayout(0, View.GONE);
					}
				}
			}
		}
		else if(current == TAB_FAVORITE || current == TAB_HISTORY || current == TAB_LOG_VIEW || current == TAB_SCAN)
		{
			try
			{
				showOptionsDialog(11);
			}catch (Exception e2) {
				e2.printStackTrace();
			}
		}
	}

	/**
	 * The third bottom button: home switches to dictionary and opens the custom search, and
	 * dictionary and word search open it directly. List tabs pick a date range. Scan asks with
	 * dialog 2 when K26 is on (its default); otherwise it calls onRefresh at once and clearAds on
	 * the history adapter.
	 */
	public void onBottomThirdClick(View e)
	{
		if(viewPager == null)
		{
			return;
		}
		int current = viewPager.getCurrentItem();
		if(current == TAB_HOME)
		{
			if(homeFragment == null){
				return;
			}
			viewPager.setCurrentItem(TAB_DICTIONARY);
			openCustomSearch();
		}else if(current == TAB_DICTIONARY || current == TAB_WORD_SEARCH)
		{
			openCustomSearch();
		}
		else if(current == TAB_FAVORITE || current == TAB_HISTORY || current == TAB_LOG_VIEW)
		{
			showOptionsDialog(6);
		}
		else if(current == TAB_SCAN)
		{
			try{
				if(Prefs.getBoolean(this, "K26", true))
				{
					showOptionsDialog(2);
				}
				else
				{
					AdBaseAdapter adapter = getCurrentAdapter();
					if(adapter != null)
					{
						adapter.onRefresh();

						HistoryAdapter2 historyAdapter = historyFragment == null ? null : (HistoryAdapter2) historyFragment.adapter;
						if(historyAdapter != null)
							historyAdapter.clearAds();
					}
				}
			}catch (Exception e2) {
				e2.printStackTrace();
			}
		}
	}

	/**
	 * Flips k75 and redraws the panel so its checkbox follows the pref.
	 */
	public void onCbAddAndInform(View e)
	{
		try{
			Prefs.putBoolean(this, "k75", !Prefs.getBoolean(this, "k75", false));
			refreshAddWordPanel();
		}catch (Exception e2) {
		}
	}

	/**
	 * An open drawer is closed instead, and the field is left as it is.
	 */
	public void onClearClick(View e)
	{
		DrawerLayout layout = drawerLayout;
		if(layout != null)
		{
			if(layout.isDrawerOpen(Gravity.START))
			{
				drawerLayout.closeDrawers();
				return;
			}
		}

		clearSearchText();
	}

	public void onCloseAddEditDialog(View e)
	{
		if(sheetView == null)
			return;
		hideKeyboard(sheetView.findViewById(R.id.et_word));
		dismissBottomSheet();
	}

	/**
	 * Reapplies orientation and fullscreen flags after each configuration change.
	 */
	@Override
	public final void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		DictionaryUtils.applyOrientation(this);
		DictionaryUtils.updateFullscreen(this);
	}

	/**
	 * Copies the home quote as the word, a blank line, then the indented detail. onShareQuote
	 * builds the same text.
	 */
	public void onCopyQuote(View view)
	{
		try{
			HomeFragment fragment = homeFragment;
			FragmentActivity activity = fragment.getActivity();
			TaggedBase w = DictionaryUtils.loadSettings(fragment.dictionaryCache, activity);

			String s = w.word + "\n\n" + "    " + w.detail;
			DictionaryUtils.copyToClipboard(this, s.trim());
		}catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Hides the tapped button and puts clipboard text into the scan fragment as its source text.
	 * The popup menu calls this with null.
	 */
	public void onCopyScannerClick(View e)
	{
		if(scanFragment == null)
			return;

		if(e != null)
			e.setVisibility(View.GONE);
		ScanFragment s = scanFragment;
		if(s.getActivity() != null)
		{
			String text = DictionaryUtils.getClipboardText(s.getActivity());
			if(text != null && !text.trim().isEmpty())
				s.setSourceText(text);
			else
				DictionaryUtils.showToast(s.getActivity(), 1, "You did not copy any text");
		}
	}

	/**
	 * The word of the day is kept in prefs k44 (word) and k45 (definition).
	 */
	public void onCopyWordOfDayClick(View e)
	{
		String word = Prefs.getString(this, "k44", null);
		String definition = Prefs.getString(this, "k45", null);
		showWordShareDialog(new WordPair(word, definition));
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {

		// The theme is applied before setContentView, so the inflated views pick it up.
		DictionaryUtils.applyTheme(this);
		setContentView(R.layout.activity_main);
		super.onCreate(savedInstanceState);

		// When isRedirected() is true, none of the setup below runs.
		if(isRedirected())
		{
			return;
		}
		DictionaryUtils.scheduleWordOfDayAlarms(this);
		// Registered here and unregistered in onDestroy. Only local broadcasts with the
		// wordoftheday action reach it.
		androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(this)
				.registerReceiver(wordOfDayReceiver, new android.content.IntentFilter("wordoftheday"));
		DictionaryUtils.updateFullscreen(this);
		DictionaryUtils.keepScreenOn(this);
		DictionaryUtils.applyOrientation(this);

		// Restores the word kept by onSaveInstanceState.
		if(savedInstanceState != null)
		{
			pendingWord = savedInstanceState.getString("word");
		}
		try {
			getSupportActionBar().hide();
		} catch (Exception e2) {
			e2.printStackTrace();
		}

		messengerMode = Prefs.getBoolean(this, "k99", Prefs.messengerDefault);

		updateLanguageLabels();

		appSettings = AppSettings.getInstance(this);

		try
		{
			// The background drawable is chosen by the night-mode value as an index into
			// ThemeColors.backgrounds.
			if(messengerMode){
				View o = findViewById(R.id.messenger_switch_layout_inner);
				int d = DictionaryUtils.getNightMode(this);
				o.setBackground(getResources().getDrawable(ThemeColors.backgrounds[d]));
			}else{
				View o = findViewById(R.id.switch_layout_inner);
				int d = DictionaryUtils.getNightMode(this);
				o.setBackground(getResources().getDrawable(ThemeColors.backgrounds[d]));
			}
		}catch (Exception e) {
			e.printStackTrace();
		}
		suggestionType = Prefs.getInt(this, Prefs.suggestionDefault, "b12");
		wordLimit = (Prefs.getInt(this, 0, "K28") + 1) * 5;

		topRightView = findViewById(R.id.top_right);
		barsView = findViewById(R.id.tv_bars);
		searchLayout = findViewById(R.id.search_layout);
		// The two layouts have separate views. Later handlers use only these fields, so the right
		// set is chosen once here.
		if(messengerMode)
		{
			searchText = (AutoCompleteTextView)findViewById(R.id.auto_text_down);
			switchLayout = findViewById(R.id.messenger_switch_layout);
			clearActionView = findViewById(R.id.tv_clear_action_bottom);
			backSearchView = findViewById(R.id.tv_back_search_messenger);
			rightBackView = findViewById(R.id.tv_right_back_down);
			searchText.setTextSize(0, appSettings.searchHeaderTextSize);
		}else
		{
			searchText = (AutoCompleteTextView)findViewById(R.id.auto_text);
			switchLayout = findViewById(R.id.switch_layout);
			backSearchView = findViewById(R.id.tv_back_search);
			rightBackView = findViewById(R.id.tv_right_back);
			clearActionView = findViewById(R.id.tv_clear_action);
			searchText.setTextSize(0, appSettings.searchHeaderTextSize);
		}

		if(searchText != null)
		{
			suggestionAdapter = new SuggestionAdapter(this, R.layout.item_suggestion);
			suggestionAdapter.setNotifyOnChange(true);
			searchText.setHint(Prefs.searchHint);
			searchText.setAdapter(suggestionAdapter);
		}

		// Listeners for the done key, dropdown picks, text changes, focus and touch. TouchHandler
		// 0 and DictionaryFocusListener are also used on the sheet fields.
		if(searchText != null)
			((MyAutoComplete)searchText).callback = new DictionaryCallbacks(this, 2);
		if(searchText != null)
			searchText.setOnEditorActionListener(new SearchEditorActionListener(this, searchText));
		if(searchText != null)
			searchText.setOnItemClickListener(new androidx.appcompat.app.j_2(1, this, searchText));
		if(searchText != null)
			searchText.addTextChangedListener(new SearchTextWatcher(this, searchText, 0));
		searchText.setOnFocusChangeListener(new DictionaryFocusListener(this));
		searchText.setOnTouchListener(new TouchHandler(0, this));

		updateSwitchLayout();

		loadBanner("ca-app-pub-0000000000000000/0000000000");
		View v = findViewById(R.id.b_search_action);
		// The messenger layout hides the toolbar search and voice button and shows all-settings;
		// the toolbar layout does the reverse. b_search_action is hidden and given zero height in
		// both.
		if(messengerMode)
		{
			findViewById(R.id.messenger_type_layout).setVisibility(View.VISIBLE);
			findViewById(R.id.b_like_messenger_type_layout).setVisibility(View.GONE);
			findViewById(R.id.search).setVisibility(View.GONE);
			findViewById(R.id.voice_input).setVisibility(View.GONE);
			findViewById(R.id.all_settings).setVisibility(View.VISIBLE);
			findViewById(R.id.tabs).setVisibility(View.VISIBLE);
			findViewById(R.id.toolbar_shadow).setVisibility(View.GONE);
			v.setVisibility(View.GONE);
			ViewGroup.LayoutParams l = v.getLayoutParams();
			l.height = 0;
			v.setLayoutParams(l);
		}
		else
		{
			try{
				findViewById(R.id.messenger_type_layout).setVisibility(View.GONE);
				findViewById(R.id.b_like_messenger_type_layout).setVisibility(View.GONE);
				findViewById(R.id.search).setVisibility(View.VISIBLE);
				findViewById(R.id.voice_input).setVisibility(View.VISIBLE);
				findViewById(R.id.all_settings).setVisibility(View.GONE);
				findViewById(R.id.tabs).setVisibility(View.VISIBLE);
				findViewById(R.id.toolbar_shadow).setVisibility(View.VISIBLE);
				v.setVisibility(View.GONE);
				ViewGroup.LayoutParams l = v.getLayoutParams();
				l.height = 0;
				v.setLayoutParams(l);
			}catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Appends the tapped word to any text already in the field, then opens the search bar.
	 */
	public void onCurrentWordClick(View e)
	{
		TextView x = (TextView)e;

		String word = x.getText().toString();
		word = word.trim();
		searchText.append(word);
		showSearchBar();
	}

	/** The Home result's "Web Search" button: its tag is the word. */
	public void onWebSearchClick(View e)
	{
		DictionaryUtils.webSearch(this, e.getTag().toString());
	}

	public void onCustomFilterClick(View e)
	{
		applyCustomFilter();
	}

	/**
	 * When this activity built the floating menu, the static containers on okhttp3.n_2 are emptied
	 * and nulled so they do not hold this activity's views after it is gone.
	 */
	@Override
	public final void onDestroy() {

		speaking = false;
		try{
			okhttp3.n_2.c();
			if(floatingMenu != null)
			{
				ViewGroup parent = okhttp3.n_2.u;
				if(parent != null)
				{
					parent.removeAllViews();
					okhttp3.n_2.u = null;
				}
				ViewGroup container = okhttp3.n_2.d;
				if(container != null)
				{
					container.removeAllViews();
					okhttp3.n_2.d = null;
				}
				ViewGroup bubble = okhttp3.n_2.q;
				if(bubble != null)
				{
					bubble.removeAllViews();
					okhttp3.n_2.q = null;
				}
			}
		}catch (Exception e) {
		}

		if(homeFragment != null)
		{
			WordListAdapter3 a = homeFragment.adapter;
			if(a != null)
			{
				// The home adapter's receiver is unregistered alongside this activity's own.
				a.unregisterFavoriteReceiver();
			}
		}
		androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(this).unregisterReceiver(wordOfDayReceiver);

		super.onDestroy();
	}

	/**
	 * The view's tag is a home adapter position, and a missing tag gives -1. That item's type
	 * picks the action: 1031, 1005 and 1010 open their screens. 1006 opens settings layout 34 and
	 * any other type layout 35, both with request 103.
	 */
	public void onEnableInstantScanningClick(View e)
	{
		int tag = -1;
		int position;
		try{
			position = (Integer)e.getTag();
		} catch(Exception ex)
		{
			ex.printStackTrace();
			position = -1;
		}

		WordListAdapter3 a = homeFragment.adapter;
		if(a != null)
		{
			TypedItem item = a.getItemAt(position);
			if(item != null)
				tag = item.type;
		}

		if(tag == 1031)
		{
			onIphoneVersionClick(null);
			return;
		}
		if(tag == 1005)
		{
			onHomeCopyScannerClick(null);
			return;
		}
		if(tag == 1010)
		{
			startActivity(new Intent(this, ActivityOnlineCourse.class));
			return;
		}
		int k = tag == 1006 ? 34 : 35;
		Intent i = new Intent(this, ActivitySettings.class);
		i.putExtra("tab", 2);
		i.putExtra("layout_id", k);
		startActivityForResult(i, 103);
		DBhandlerActivity.animateTransition();
	}

	/**
	 * Settings layout 35 up to API 28 and 34 above, with request 103.
	 */
	public void onEnableQuickOptionClick(View e)
	{
		byte[] key = DictionaryUtils.key;
		int k = Build.VERSION.SDK_INT <= 28 ? 35 : 34;
		Intent i = new Intent(this, ActivitySettings.class);
		i.putExtra("tab", 2);
		i.putExtra("layout_id", k);
		startActivityForResult(i, 103);
		DBhandlerActivity.animateTransition();
	}

	public void onForwardClick(View e)
	{
		MultiModeHolder o = MultiModeHolder.getInstance();
		o.index--;
		homeFragment.applyPendingSearch();
	}

	/**
	 * From a list tab, the home page is selected before the search bar opens.
	 */
	public void onGoClick(View e)
	{
		if(viewPager != null)
		{
			int current = viewPager.getCurrentItem();
			if(current == TAB_FAVORITE || current == TAB_HISTORY || current == TAB_LOG_VIEW || current == TAB_SCAN){
				viewPager.setCurrentItem(TAB_HOME);
			}
		}
		showSearchBar();
	}

	/**
	 * Until the pager exists, the drawer is not opened and a message is posted instead.
	 */
	@Override
	public void onHamClick(View e)
	{
		if(viewPager == null)
		{
			handler.post(new SpeakOrToastRunnable(this, "Stil to generate data, please wait", 0));
			return;
		}
		super.onHamClick(e);
	}

	@Override
	public void onHelpAndFeedBackClick(View e)
	{
		closeMenus();
		startActivity(new Intent(this, ActivityHelpAndFeedBack.class));
		DBhandlerActivity.animateTransition();
	}

	public void onHistoryAddToFavoriteClick(View v)
	{
		if(v.getTag() == null)
			return;
		addFavorite((Integer) v.getTag());
	}

	/**
	 * The tag is the row position. With no list tab or tag, the removal fails silently.
	 */
	public void onHistoryDelClick(View v)
	{
		try{
			getCurrentFragment().adapter.onRemove((Integer) v.getTag());
		}catch (Exception e) {
		}
	}

	@Override
	public void onHomeClick(View e) {
		closeMenus();
		if(viewPager == null)
		{
			handler.post(new SpeakOrToastRunnable(this, "Application encountered a problem, please try again", 0));
			return;
		}

		if(viewPager.getCurrentItem() != 0)
			viewPager.setCurrentItem(0);
		if(homeFragment != null && homeFragment.recyclerView != null)
		{
			homeFragment.adapter.currentWord = null;
			homeFragment.refreshHome();
		}
	}

	/**
	 * Clipboard text takes the shared-text path, so a single word opens on home and longer text
	 * goes to scan.
	 */
	public void onHomeCopyScannerClick(View e) {
		String text = DictionaryUtils.getClipboardText(this);

		if(text != null && !text.trim().isEmpty())
		{
			sharedText = text;
			handleSharedText();
			return;
		}
		DictionaryUtils.showToast(this, 1, "You did not copy any text");
	}

	/**
	 * Speaks the quote word, plus its detail when non-empty, with the utterance id dead_end.
	 */
	public void onListenQuote(View e)
	{
		try
		{
			if(homeFragment == null){
				return;
			}

			FragmentActivity activity = homeFragment.getActivity();
			TaggedBase quote = DictionaryUtils.loadSettings(homeFragment.dictionaryCache, activity);

			String text = quote.word;
			String def = quote.detail;
			if(def != null && !def.equals(""))
			{
				text = text + "  " + quote.detail;
			}

			ttsParams.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, "dead_end");

			speak(text.trim(), primaryTts, ttsParams);
		}catch (Exception af) {
			af.printStackTrace();
		}
	}

	public void onLogViewClick(View e)
	{
		if(viewPager == null)
			return;
		viewPager.setCurrentItem(TAB_LOG_VIEW);
	}

	@Override
	public final boolean onMenuItemClick(MenuItem item) {
		int id = item.getItemId();

		// add_update opens the add sheet and fills it from the selected row. On pages without an
		// adapter the fill throws, and the sheet stays empty.
		if(id == R.id.add_update) {
			onAddOrEditClick(null);
			try
			{
				WordPair w = getCurrentAdapter().getItem(selectedPosition);
				((EditText)sheetView.findViewById(R.id.et_word)).setText(w.english);
				((EditText)sheetView.findViewById(R.id.et_meaning)).setText(w.meaning);
			}catch (Exception e) {
				e.printStackTrace();
			}
			return true;
		}else if(id == R.id.settings) {
			onSettingClick(null);
			return true;
		}else if(id == R.id.display_settings) {
			onDisplaySettingClick(null);
			return true;
		}else if(id == R.id.themes) {
			onThemeChangeClick(null);
			return true;
		}else if(id == R.id.wallpaper_settings) {
			onLWPSettingsClick(null);
			return true;
		}else if(id == R.id.id_category) {
			onCategory(null);
			return true;
		}else if(id == R.id.id_quiz) {
			onQuizClick(null);
			return true;
		}else if(id == R.id.id_session) {
			onSessionClick(null);
			return true;
		}else if(id == R.id.id_grammar) {
			onGrammarClick(null);
			return true;
		}else if(id == R.id.id_grammar_advance) {
			onAdvanceGrammarClick(null);
			return true;
		}else if(id == R.id.id_mcq) {
			onMCQClick(null);
			return true;
		}else if(id == R.id.id_flash) {
			onFlashCardClick(null);
			return true;
		}else if(id == R.id.id_games) {
			onGameClick(null);
			return true;
		}else if(id == R.id.id_word_search) {
			onWordSearchClick(null);
			return true;
		}else if(id == R.id.id_quotes) {
			onQuoteClick(null);
			return true;
		}else if(id == R.id.enable_edit_mode || id == R.id.disable_edit_mode) {

			try{
				AdBaseAdapter adapter = getCurrentAdapter();
				adapter.hasNativeItems = !adapter.hasNativeItems;
				// The flag turns the edit row (delete, favourite) of each list item on or off.
				adapter.notifyDataSetChanged();
			} catch (Exception e) {
				e.printStackTrace();
			}

			return true;
		}else if(id == R.id.backup_restore) {
			onBackupAndRestoreClick(null);
			return true;
		}else if(id == R.id.scan_copy) {
			onCopyScannerClick(null);
			return true;
		}else if(id == R.id.share_word) {

			// share_word builds the text on a worker (TaskRunnable 11) behind a progress dialog,
			// and only when the list has items.
			if(getCurrentAdapter() != null)
			{
				List words = getCurrentAdapter().items;
				if(words != null && words.size() != 0)
				{
					AlertDialog progressDialog = DictionaryUtils.showProgressDialog(this, "Please Wait...", "Preparing Words to Share", true);
					new Thread(new TaskRunnable(11, this, progressDialog)).start();
				}else
				{
					DictionaryUtils.showToast(this, 1, "No word to share");
				}
			}
			return true;
		}else if(id == R.id.clear_all) {
			if(Prefs.getBoolean(this, "K26", true))
			{
				showOptionsDialog(2);
			}
			else
			{
				AdBaseAdapter adapter = getCurrentAdapter();
				if(adapter != null)
				{
					adapter.onRefresh();

					HistoryAdapter2 historyAdapter = historyFragment == null ? null : (HistoryAdapter2) historyFragment.adapter;
					if(historyAdapter != null)
						historyAdapter.clearAds();
				}
			}

			return true;
		}else if(id == R.id.speak) {
			if(primaryTts == null)
			{
				DictionaryUtils.showToast(this, 1, "You need to install text to speech engine, Please do it to get this function working properly");
				return true;
			}
			AdBaseAdapter adapter = getCurrentAdapter();
			if(adapter != null)
			{
				try{
					// The word of the selected row is spoken; a row without a word is skipped.
					WordPair w = adapter.getItem(selectedPosition);
					if(w != null && w.english != null)
					{
						ttsParams.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, "dead_end");
						speak(w.english, primaryTts, ttsParams);
					}
				}catch (Exception e) {
					e.printStackTrace();
				}
			}

			return true;
		}else if(id == R.id.open) {
			try
			{
				String word = getCurrentAdapter().getItem(selectedPosition).english;
				ViewPager p = viewPager;

				if(p != null)
				{
					pendingWordSet = true;
					pendingWord = word;
					p.setCurrentItem(TAB_HOME);
				}
			}catch (Exception e) {
				e.printStackTrace();
			}
			return true;

		}else if(id == R.id.del_history) {

			try
			{
				getCurrentFragment().adapter.onRemove(selectedPosition);
			}catch (Exception e) {
				e.printStackTrace();
			}

			return true;
		}else if(id == R.id.del_favorites) {
			removeFavorite(selectedPosition);
			return true;

		}else if(id == R.id.add_favorites) {
			addFavorite(selectedPosition);
			return true;
		}else if(id == R.id.add_all_favorites) {

			try
			{
				getCurrentAdapter().reloadAds(new DictionaryCallbacks(this, 3));
			}catch (Exception e) {
				e.printStackTrace();
			}
			return true;

		}else if(id == R.id.del_all_favorites) {
			try
			{
				getCurrentAdapter().refreshAds(new DictionaryCallbacks(this, 4));
			}catch (Exception e) {
				e.printStackTrace();
			}
			return true;
		}

		return false;
	}

	/**
	 * getIntent() still returns the launching intent because setIntent is not called here, so
	 * openKeyboardIfRequested reads search_keyboard from that one.
	 */
	@Override
	public final void onNewIntent(Intent intent) {
		handleIntent(intent);
		super.onNewIntent(intent);
	}

	public void onNewQuestionClick(View e)
	{
		if(homeFragment == null){
			return;
		}

		try{
			WordListAdapter3 adapter = homeFragment.adapter;
			new Thread(new tn(7, adapter, true)).start();
		}catch (Exception e2) {
			e2.printStackTrace();
		}
	}

	public void onNewWordOfDayClick(View e)
	{
		new Thread(new DictionaryActionTask(this, 4)).start();
	}

	public void onOptionClick(View e)
	{
		if(homeFragment == null)
		{
			return;
		}
		try
		{
			homeFragment.onOptionClick(e);
		}catch (Exception e2) {
			e2.printStackTrace();
		}
	}

	/**
	 * Outside scan it acts as the go button, switching dictionary or word search to home first. On
	 * scan it shows the HistoryAdapter's collected text in a share-paragraph sheet. An empty list
	 * or another adapter type stops early.
	 */
	public void onParagraphClick(View e)
	{
		ViewPager p = viewPager;
		int i = p.getCurrentItem();
		String msg = null;

		if(i != TAB_SCAN)
		{
			if(i == TAB_DICTIONARY || i == TAB_WORD_SEARCH)
			{
				p.setCurrentItem(TAB_HOME);
			}
			onGoClick(null);
			return;
		}

		AdBaseAdapter adapter = getCurrentAdapter();
		if(adapter == null)
			return;
		if(adapter.count() == 0)
		{
			DictionaryUtils.showToast(this, 1, "No paragraph found");
			return;
		}
		if(!(adapter instanceof HistoryAdapter))
			return;
		StringBuilder sb = ((HistoryAdapter)adapter).searchBuilder;
		if(sb != null)
			msg = sb.toString();

		View sheet = inflateView(R.layout.share_paragraph);
		sheetView = sheet;
		if(sheet == null)
			return;
		((TextView)sheet.findViewById(R.id.paragraph)).setText(msg);
		((ImageView)sheetView.findViewById(R.id.icon)).setImageResource(R.drawable.paragraph);
		sheetView.findViewById(R.id.icon).setClickable(false);
	}

	/**
	 * The search bar and keyboards are closed whenever the activity leaves the foreground; errors
	 * are ignored.
	 */
	@Override
	public final void onPause() {
		try
		{
			closeSearch();
		}catch (Exception e) {
		}
		super.onPause();
	}

	public void onPaymentCrossClick(View v)
	{
		if(homeFragment == null)
		{
			return;
		}
		DictionaryUtils.showToast(this, 1, "You will find the option from left drawer too");
		new Thread(new DictionaryActionTask(this, 2)).start();
	}

	/**
	 * Toggles the quote's weight between 1 and 0, saves it on a worker and in k80, and then
	 * updates home. The item of type 1003 gets flagged = (weight == 1), and the row after it is
	 * redrawn with payload 1.
	 */
	public void onQuoteFavoriteClick(View e)
	{
		try{
			TaggedBase w = DictionaryUtils.loadSettings(database, this);
			int q = w.weight;
			w.weight = q == 1 ? 0 : 1;
			new Thread(new TaskRunnable(9, this, w)).start();

			Prefs.putInt(this, w.weight, "k80");
			if(homeFragment != null)
			{
				int favorite = w.weight;
				WordListAdapter3 adapter = homeFragment.adapter;
				int refreshPosition = adapter.indexOfType(1003);

				SearchPair g = (SearchPair) adapter.getItemAt(refreshPosition);

				if(g != null)
				{
					((ExtendedSearchPair)g).flagged = favorite == 1;

					ArrayList<Integer> positions = new ArrayList<>();
					positions.add(1);
					adapter.notifyItemRangeChanged(refreshPosition + 1, 1, positions);
				}
			}
		}catch (Exception e2) {
			e2.printStackTrace();
		}
	}

	/**
	 * Fills the add sheet from the home word and the bottom text of the adapter's currentWord.
	 * With no home word, it uses the word-of-the-day prefs k44 and k45.
	 */
	public void onRefreshAddEditDialog(View v)
	{
		if(homeFragment == null)
		{
			return;
		}
		String word = homeFragment.adapter.getCurrentWordText();
		String def = null;
		if(word != null && !word.isEmpty())
		{
			try
			{
				((EditText)sheetView.findViewById(R.id.et_word)).setText(word);
				TextView meaningView = (EditText)sheetView.findViewById(R.id.et_meaning);
				WordListAdapter3 adapter = homeFragment.adapter;
				if(adapter != null)
				{
					SearchPair result = adapter.currentWord;
					if(result != null)
						def = result.bottom;
				}
				meaningView.setText(def);
			}catch (Exception e) {
				e.printStackTrace();
			}
		}
		else
		{
			String dayWord = Prefs.getString(this, "k44", null);
			String dayDef = Prefs.getString(this, "k45", null);
			try
			{
				if(dayWord != null)
					((EditText)sheetView.findViewById(R.id.et_word)).setText(dayWord);
				if(dayDef != null)
					((EditText)sheetView.findViewById(R.id.et_meaning)).setText(dayDef);
			}catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public void onRemoveFromFavoriteClick(View v)
	{
		removeFavorite((Integer) v.getTag());
	}

	/**
	 * On home, removes every search-detail pref that the settings sheet shows, so their defaults
	 * apply again. It then re-reads settings as after request 103 and redraws every list that is
	 * built.
	 */
	public void onResetClick(View e)
	{
		try
		{
			if(viewPager.getCurrentItem() == TAB_HOME){
				Prefs.remove(this, "k33");
				Prefs.remove(this, "K17");
				Prefs.remove(this, "k53");
				Prefs.remove(this, "k56");
				Prefs.remove(this, "K22");
				Prefs.remove(this, "K15");
				Prefs.remove(this, "K21");
				Prefs.remove(this, "K20");
				Prefs.remove(this, "K19");
				Prefs.remove(this, "K18");
				Prefs.remove(this, "K28");
				Prefs.remove(this, "k32");
				Prefs.remove(this, "K16");
				Prefs.remove(this, "k54");
				Prefs.remove(this, "k55");
				Prefs.remove(this, "a28");
				Prefs.remove(this, "a27");
				Prefs.remove(this, "a29");
				Prefs.remove(this, "a31");
				Prefs.remove(this, "a30");
				Prefs.remove(this, "a32");
				updateBasicSearchLabels();
			}

			AppSettings.getInstance(this).loadPreferences(this);

			suggestionType = Prefs.getInt(this, Prefs.suggestionDefault, "b12");
			wordLimit = (Prefs.getInt(this, 0, "K28") + 1) * 5;

			refreshSettingsPanel();
			if(viewPager != null && viewPager.getCurrentItem() == TAB_HOME && homeFragment != null)
			{
				homeFragment.reloadSettings();
			}
			if(dictionaryFragment != null && dictionaryFragment.wordAdapter != null)
			{
				dictionaryFragment.wordAdapter.notifyDataSetChanged();
			}
			if(wordSearchFragment != null && wordSearchFragment.wordAdapter != null)
			{
				wordSearchFragment.wordAdapter.notifyDataSetChanged();
			}
			FavoriteAdapter favoriteAdapter = favoriteFragment == null ? null : (FavoriteAdapter) favoriteFragment.adapter;
			if(favoriteAdapter != null)
				favoriteAdapter.notifyDataSetChanged();
			HistoryAdapter2 historyAdapter = historyFragment == null ? null : (HistoryAdapter2) historyFragment.adapter;
			if(historyAdapter != null)
				historyAdapter.notifyDataSetChanged();
			WordOfDayAdapter wordOfDayAdapter = wordOfDayFragment == null ? null : (WordOfDayAdapter) wordOfDayFragment.adapter;
			if(wordOfDayAdapter != null)
				wordOfDayAdapter.notifyDataSetChanged();
		}catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	@Override
	public final void onResume() {
		super.onResume();
	}

	public void onRightMenuOpen(View e){

		// Built once per activity. The bubble, menu window and layout params are static on
		// okhttp3.n_2 and are reused when already set.
		if(floatingMenu == null)
		{
			boolean attached = okhttp3.n_2.c;
			View parent = findViewById(R.id.parentLayout);

			okhttp3.n_2 menu = new okhttp3.n_2();
			okhttp3.n_2.u = (RelativeLayout) parent;
			okhttp3.n_2.c = false;
			if(okhttp3.n_2.q == null)
			{
				FloatingBubble slidingBubble = new FloatingBubble(this);
				slidingBubble.style = 1;
				Display display = ((WindowManager) getSystemService("window")).getDefaultDisplay();
				Point size = new Point();
				display.getSize(size);
				int width = size.x;
				int height = size.y;
				ViewGroup.LayoutParams ll = new LinearLayout.LayoutParams(-2, -2);

				// The bubble's own layout params depend on corners[0] and orientation. Corners 1
				// and 2 get a thin, tall strip: a 1080x1920 portrait screen gives 72x480. Other
				// corners get a small box: portrait 1080x1920 gives 135x64.
				int[] corners = MenuCorner.corners;
				int corner = corners[0];
				if(corner != 1 && corner != 2)
				{
					if(width >= height)
					{
						ll.width = width / 12;
						ll.height = height / 18;
					}else
					{
						ll.width = width / 8;
						ll.height = height / 30;
					}
				}else if(width >= height)
				{
					ll.width = width / 30;
					ll.height = (height - slidingBubble.getStatusBarHeight()) / 2;
				}else
				{
					ll.width = width / 15;
					ll.height = height / 4;
				}
				slidingBubble.setLayoutParams(ll);

				WindowManager.LayoutParams mLayoutParams = new WindowManager.LayoutParams();
				slidingBubble.windowParams = mLayoutParams;
				mLayoutParams.type = 2003;
				mLayoutParams.format = 1;
				mLayoutParams.flags = 263048;

				corner = corners[0];
				if(corner == 1)
				{
					mLayoutParams.gravity = 51;
				}else if(corner == 2)
				{
					mLayoutParams.gravity = 83;
				}else if(corner == 3)
				{
					mLayoutParams.gravity = 53;
				}else if(corner == 4)
				{
					mLayoutParams.gravity = 85;
				}
				mLayoutParams.width = ll.width;
				mLayoutParams.height = ll.height;
				if(corner == 1)
				{
					mLayoutParams.width = 0;
					mLayoutParams.height = height - ll.height;
				}else if(corner == 2)
				{
					mLayoutParams.width = width - ll.width;
					mLayoutParams.height = height - ll.height;
				}else if(corner == 3)
				{
					if(width < height)
					{
						mLayoutParams.width = width / 15;
					}else
					{
						mLayoutParams.width = width / 30;
					}
					mLayoutParams.height = height - ll.height;
				}else if(corner == 4)
				{
					if(width < height)
					{
						mLayoutParams.width = width - width / 15 - ll.width;
					}else
					{
						mLayoutParams.width = width - width / 30 - ll.width;
					}
					mLayoutParams.height = height - ll.height;
				}
				// the bubble window ends up with a fixed size
				mLayoutParams.width = 30;
				mLayoutParams.height = 30;

				okhttp3.n_2.q = slidingBubble;
			}
			if(okhttp3.n_2.d == null)
			{
				MenuWindow container = new MenuWindow(this);
				Display display = ((WindowManager) getSystemService("window")).getDefaultDisplay();
				Point size = new Point();
				display.getSize(size);
				int width = size.x;
				int height = size.y;
				MenuWindow.screenWidth = width;
				// The status bar height is read once through the platform's internal dimen by
				// reflection. A failure leaves it 0, so menuHeight becomes the full screen height.
				if(MenuWindow.statusBarHeight == 0)
				{
					try {
						Class<?> c = Class.forName("com.android.internal.R$dimen");
						MenuWindow.statusBarHeight = container.getResources()
								.getDimensionPixelSize((Integer) c.getField("status_bar_height").get(c.newInstance()));
					} catch (Exception e1) {
						e1.printStackTrace();
					}
				}
				MenuWindow.menuHeight = height - MenuWindow.statusBarHeight;
				LayoutInflater.from(this).inflate(R.layout.float_window_main, container);
				container.roundMenu = (RoundMenu) container.findViewById(R.id.round_menu);
				container.cleanedAnimationView = container.findViewById(R.id.cleaned_animation_view);
				container.cleanedAnimationView.setTranslationX(MenuWindow.screenWidth);
				TextView cleanedTextView = (TextView)container.findViewById(R.id.cleaned_text_view);
				okhttp3.n_2.d = container;
			}
			if(okhttp3.n_2.t == null)
			{
				okhttp3.n_2.t = new RelativeLayout.LayoutParams(-2, -2);
				okhttp3.n_2.t.width = MenuWindow.screenWidth;
				okhttp3.n_2.t.height = MenuWindow.menuHeight;
			}
			if(!okhttp3.n_2.c)
			{
				ViewGroup parentLayout = okhttp3.n_2.u;
				FloatingBubble bubble = okhttp3.n_2.q;
				parentLayout.addView(bubble, bubble.windowParams);
				okhttp3.n_2.c = true;
			}
			floatingMenu = menu;
			// This activity receives the circular menu's callbacks.
			CircularMenuController.listener = this;
		}
		okhttp3.n_2.h();
	}

	/**
	 * An empty word or meaning only warns. Otherwise the save runs on a worker, and the toast
	 * shows right away rather than after the worker. The word is capitalized for the share mail,
	 * and only the word field is cleared, so the meaning stays.
	 */
	public void onSaveClick(View e)
	{
		String word = ((EditText)sheetView.findViewById(R.id.et_word)).getText().toString().trim();
		String meaning = ((EditText)sheetView.findViewById(R.id.et_meaning)).getText().toString().trim();
		Spinner spinner = (Spinner)sheetView.findViewById(R.id.spinner);
		int index = spinner.getSelectedItemPosition();
		if(word == null || meaning == null || word.trim().isEmpty() || meaning.trim().isEmpty())
		{
			hideKeyboard(sheetView.findViewById(R.id.et_meaning));
			DictionaryUtils.showToast(this, 1, "Please insert word and meaning correctly");
		}else{
			new Thread(new com.google.mlkit.common.sdkinternal.e_2(this, word, meaning, index)).start();
			sheetView.findViewById(R.id.et_word).clearFocus();
			sheetView.findViewById(R.id.et_meaning).clearFocus();
			hideKeyboard(sheetView.findViewById(R.id.et_meaning));

			DictionaryUtils.showToast(this, 1, word + " is added successfully");
			String wordAfterChange = DictionaryUtils.capitalizeWord(word);
			shareWordAdded("Adding", "added", wordAfterChange, meaning);

			((EditText)sheetView.findViewById(R.id.et_word)).setText("");
		}
	}

	/**
	 * Only pendingWord is saved; onCreate reads it back.
	 */
	@Override
	public final void onSaveInstanceState(Bundle outState) {
		try{
			String b = pendingWord;
			if(b != null)
				outState.putString("word", b);
			super.onSaveInstanceState(outState);
		}catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void onSearchBackClick(View e)
	{
		try
		{
			closeSearch();
		}catch (Exception e2) {
			e2.printStackTrace();
		}
	}

	public void onSendAddedFileClick(View e)
	{
		new Thread(new DictionaryActionTask(this, 0)).start();
	}

	/**
	 * Items of this menu are handled by onMenuItemClick.
	 */
	public void onSettingsMenuClick(View e)
	{
		PopupMenu s = DictionaryUtils.createThemedPopup(e, this);
		s.setOnMenuItemClickListener(this);

		s.getMenuInflater().inflate(R.menu.all_settings, s.getMenu());
		DictionaryUtils.hasLaunchHistory(this);

		try {
			s.show();
		} catch (Exception e2) {
			e2.printStackTrace();
		}
	}

	public void onShareParagraphSettingsClick(View e)
	{
		showOptionsDialog(5);
		dismissBottomSheet();
	}

	public void onShareQuote(View v)
	{
		try {
			HomeFragment fragment = homeFragment;
			FragmentActivity activity = fragment.getActivity();
			TaggedBase w = DictionaryUtils.loadSettings(fragment.dictionaryCache, activity);

			String s = w.word + "\n\n" + "    " + w.detail;
			DictionaryUtils.shareText(this, s.trim());
		}catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * On non-list pages, the tag is a WordPair whose word is fetched on home and the sheet is
	 * dismissed. List tabs use the base class handling.
	 */
	@Override
	public void onSheetSearchClick(View v)
	{
		int tab = viewPager.getCurrentItem();

		if(tab != TAB_FAVORITE && tab != TAB_HISTORY && tab != TAB_LOG_VIEW && tab != TAB_SCAN)
		{
			WordPair w = (WordPair)v.getTag();
			homeFragment.adapter.fetchAsync(w.english, true);
			dismissBottomSheet();
			return;
		}
		super.onSheetSearchClick(v);
	}

	public void onSuggestionClick(View v)
	{
		Intent i = new Intent(this, SuggestionTypeActivity.class);
		i.putExtra("TYPE_KEY", "b12");
		startActivityForResult(i, 117);
	}

	@Override
	public final void onTabSelected(ActionBar.Tab tab, FragmentTransaction t) {
		viewPager.setCurrentItem(tab.getPosition());
	}

	/**
	 * Home item types map to pages and quizzes: 1011 history, 1012 favorites, 1013 dictionary,
	 * 1014 word search, 1015 quiz, 1016 MCQ. Other types do nothing.
	 */
	public void onTithiAppsItemClick(View e)
	{
		int position = (Integer) e.getTag();
		if(homeFragment == null)
		{
			return;
		}
		WordListAdapter3 a = homeFragment.adapter;
		int tag = -1;
		if(a != null)
		{
			TypedItem item = a.getItemAt(position);
			if(item != null)
				tag = item.type;
		}
		if(tag == 1011)
		{
			viewPager.setCurrentItem(TAB_HISTORY);
		}
		else if(tag == 1012)
		{
			viewPager.setCurrentItem(TAB_FAVORITE);
		}
		else if(tag == 1013)
		{
			viewPager.setCurrentItem(TAB_DICTIONARY);
		}
		else if(tag == 1014)
		{
			viewPager.setCurrentItem(TAB_WORD_SEARCH);
		}
		else if(tag == 1016)
		{
			onMCQClick(e);
		}
		else if(tag == 1015)
		{
			onQuizClick(e);
		}
	}

	/**
	 * Clears the field and flips k88, then on dictionary or word search also runs the second
	 * bottom button. The keyboard is closed and reopened because showKeyboardFor picks overlay or
	 * system keyboard partly from k88.
	 */
	public void onToogleLanguageClick(View e)
	{
		TextView search = searchText;
		if(search != null)
		{
			search.setText("");
		}
		Prefs.putBoolean(this, "k88", !Prefs.getBoolean(this, "k88", true));
		updateLanguageLabels();
		if(viewPager == null)
			return;
		int current = viewPager.getCurrentItem();
		if(current == TAB_DICTIONARY || current == TAB_WORD_SEARCH)
		{
			onBottomSecondClick(null);
		}
		hideKeyboard(searchText);
		showKeyboardFor(searchText);
	}

	/**
	 * On home, dictionary and word search, it speaks a row of the visible list. With pref b4 the
	 * utterance id becomes couple:<meaning>, which speakCoupleSuffix hands to the base class. On
	 * list tabs, each press starts or stops reading the whole list.
	 */
	public void onToolbarSpeakerClick(View view)
	{
		TextToSpeech engine = primaryTts;
		if(engine == null)
		{
			DictionaryUtils.showToast(this, 1, "You need to install text to speech engine, Please do it to get this function working properly");
			return;
		}
		if(viewPager == null)
			return;
		HashMap params = ttsParams;
		if(params == null)
			return;
		int current = viewPager.getCurrentItem();
		if(current != TAB_FAVORITE && current != TAB_HISTORY && current != TAB_LOG_VIEW && current != TAB_SCAN)
		{
			if(current == TAB_DICTIONARY)
			{
				try{
					if(Prefs.getBoolean(this, "b4", false))
					{
						DictionaryFragment fragment = dictionaryFragment;
						int first = fragment.layoutManager.findFirstCompletelyVisibleItemPosition();
						// The first fully visible position is moved up by one when it is 0 or
						// less, so 0 becomes 1 and -1 (none fully visible) becomes 0.
						int position = first <= 0 ? first + 1 : first;
						ttsParams.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, "couple:" + fragment.wordAdapter.getItemAt(position).meaning);
					}else
					{
						ttsParams.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, "dead_end");
					}
					DictionaryFragment fragment = dictionaryFragment;
					int first = fragment.layoutManager.findFirstCompletelyVisibleItemPosition();
					int position = first <= 0 ? first + 1 : first;
					speak(fragment.wordAdapter.getItemAt(position).english, primaryTts, ttsParams);
					return;
				}catch (Exception e) {
				}
			}
			if(current == TAB_WORD_SEARCH)
			{
				try{
					if(Prefs.getBoolean(this, "b4", false))
					{
						WordSearchFragment fragment = wordSearchFragment;
						int first = fragment.layoutManager.findFirstCompletelyVisibleItemPosition();
						int position = first <= 0 ? first + 1 : first;
						ttsParams.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, "couple:" + fragment.wordAdapter.getItemAt(position).meaning);
					}else
					{
						ttsParams.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, "dead_end");
					}
					WordSearchFragment fragment = wordSearchFragment;
					int first = fragment.layoutManager.findFirstCompletelyVisibleItemPosition();
					int position = first <= 0 ? first + 1 : first;
					speak(fragment.wordAdapter.getItemAt(position).english, primaryTts, ttsParams);
				}catch (Exception e) {
				}
			}
			return;
		}
		if(!speaking)
		{
			speaking = true;
			if(view instanceof ImageView)
			{
				((ImageView) view).setImageResource(R.drawable.ic_volume_off_white_24dp);
			}
			speakCurrentWord();
		}else
		{
			// Stopping resets speakIndex to 1 before the closing phrase is spoken.
			speaking = false;
			try{
				speakIndex = 1;
				engine.speak("Thank you for listening", 0, params);
				if(view instanceof ImageView)
				{
					((ImageView) view).setImageResource(R.drawable.ic_volume_up_white_24dp);
				}
			}catch (Exception e) {
			}
		}
	}

	@Override
	public void onTranslateClick(View e) {
		closeMenus();
		openSubtitles();
		DBhandlerActivity.animateTransition();
	}

	public void onTranslationClick(View e)
	{
		loadDynamicModule("dynamic_translation", new DictionaryCallbacks(this, 1));
	}

	/**
	 * Same check as onSaveClick; the update runs on a worker, which gets the meaning before the
	 * word.
	 */
	public void onUpdateClick(View v)
	{
		String word = ((EditText)sheetView.findViewById(R.id.et_word)).getText().toString().trim();
		String meaning = ((EditText)sheetView.findViewById(R.id.et_meaning)).getText().toString().trim();
		if(word == null || meaning == null
				|| word.trim().isEmpty() || meaning.trim().isEmpty())
		{
			hideKeyboard(sheetView.findViewById(R.id.et_meaning));
			DictionaryUtils.showToast(this, 1, "Please insert word and meaning correctly");
		}
		else
		{
			new Thread(new androidx.appcompat.app.i_2(this, meaning, word, 14)).start();
		}
	}

	public void onVerticalBarClick(View e)
	{
		showPopup(e);
	}

	/**
	 * Leaves list tabs for home, because request 100 sends results only to home, dictionary or
	 * word search. With no recognizer, a hint is shown, plus a store page when the voice search
	 * package is not installed.
	 */
	public void onVoiceInputClick(View e)
	{
		closeSearch();

		if(viewPager != null)
		{
			int current = viewPager.getCurrentItem();
			if(current != TAB_DICTIONARY && current != TAB_HOME && current != TAB_WORD_SEARCH)
			{
				viewPager.setCurrentItem(TAB_HOME);
			}
		}
		Intent i = new Intent("android.speech.action.RECOGNIZE_SPEECH");

		i.putExtra("android.speech.extra.LANGUAGE_MODEL", "en-US");

		try {
			startActivityForResult(i, 100);
		} catch(ActivityNotFoundException a){

			if(DictionaryUtils.isPackageInstalled(this, "com.google.android.voicesearch")){
				DictionaryUtils.showToast(this, 1, "Voice search app is installed, but not working properly");
			}else{
				DictionaryUtils.showToast(this, 1, "Ops! Your device doesn't hava speech recognizer app, Please download it from google play");
				try{
					startActivity(new Intent(Intent.ACTION_VIEW,
							Uri.parse("market://details?id=com.google.android.voicesearch")));
				}catch (Exception ex) {
					ex.printStackTrace();
				}
			}
		}catch (Exception e2) {
			DictionaryUtils.showToast(this, 0, "Ops! There is a problem");
		}
	}

	public void onWordMCQQuoteSetting(View e)
	{
		Intent i = new Intent(this, ActivitySettings.class);
		i.putExtra("tab", 1);
		i.putExtra("layout_id", 11);
		startActivityForResult(i, 103);
		DBhandlerActivity.animateTransition();
	}

	/**
	 * Runs only when the adapter has a context and repository and at least one of k44 and k45 is
	 * stored.
	 */
	public void onWordOfDayFavoriteClick(View e)
	{
		if(homeFragment != null)
		{
			WordListAdapter3 adapter = homeFragment.adapter;
			Context c = adapter.context;
			String word = Prefs.getString(c, "k44", null);
			String def = Prefs.getString(c, "k45", null);

			if(adapter.context != null && adapter.repository != null && (word != null || def != null))
				new Thread(new WordLoadTask(adapter, word, def, 0)).start();
		}
	}

	public void onWordOfDaySpeakerClick(View e)
	{
		if(ttsParams == null)
			return;
		if(Prefs.getBoolean(this, "b4", false))
		{
			ttsParams.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, "couple:" + Prefs.getString(this, "k45", null));
		}
		else
		{
			ttsParams.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, "dead_end");
		}
		speak(Prefs.getString(this, "k44", null), primaryTts, ttsParams);
	}

	public void onWordOfTheDayClick(View v)
	{
		if(homeFragment == null)
		{
			return;
		}

		String word = Prefs.getString(homeFragment.getActivity(), "k44", null);
		homeFragment.adapter.fetchAsync(word, true);
	}

	public void onWordsLimitClick(View e)
	{
		showOptionsDialog(1);
	}

	@Override
	public void openOrDownload(View e) {
		byte[] key = DictionaryUtils.key;
		String packageName = "com.example.android." + DictionaryUtils.getSimplifiedAppName();
		DictionaryUtils.launchOrInstallApp(this, packageName);
	}

	/**
	 * Clears sheetView first, so sheet handlers that run afterwards see null. It then applies a
	 * pending query on dictionary or word search.
	 */
	@Override
	public final void setupContent() {
		sheetView = null;
		try{
			ViewPager p = viewPager;
			if(p == null){
				return;
			}
			int current = p.getCurrentItem();
			if(current == TAB_DICTIONARY && dictionaryFragment != null)
			{
				dictionaryFragment.applyPendingQuery();
			}
			if(current == TAB_WORD_SEARCH && wordSearchFragment != null)
			{
				wordSearchFragment.applyPendingQuery();
			}
		}catch (Exception e2) {
			e2.printStackTrace();
		}
	}

	/**
	 * Closes whichever layout pref k99 names now.
	 */
	public final void closeSearch() {
		if(Prefs.getBoolean(this, "k99", Prefs.messengerDefault))
		{
			closeMessengerSearch();
			return;
		}
		closeToolbarSearch();
	}

	/**
	 * The soft input mode is set hidden without resizing while the keyboard is hidden, then back
	 * to pan for the next opening. A visible field row means search was already closed, so only
	 * the keyboard work is done.
	 */
	public final void closeMessengerSearch()
	{
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
		hideKeyboard(searchText);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

		if(findViewById(R.id.auto_text_view_down).getVisibility() == View.VISIBLE)
		{
			return;
		}
		findViewById(R.id.auto_text_view_down).setVisibility(View.VISIBLE);
		clearSearchText();
		findViewById(R.id.main_layout).requestFocus();
		findViewById(R.id.search_inactive).setVisibility(View.VISIBLE);
		findViewById(R.id.voice_input_messenger).setVisibility(View.VISIBLE);

		clearActionView.setVisibility(View.INVISIBLE);
		rightBackView.setVisibility(View.INVISIBLE);
	}

	/**
	 * A visible top-right group means the toolbar search is already closed, so only the keyboard
	 * work is done.
	 */
	public final void closeToolbarSearch()
	{
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
		hideKeyboard(searchText);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

		if(topRightView.getVisibility() == View.VISIBLE)
		{
			return;
		}
		clearSearchText();
		searchLayout.setVisibility(View.INVISIBLE);
		topRightView.setVisibility(View.VISIBLE);
		barsView.setVisibility(View.VISIBLE);
	}

	/**
	 * Utterances starting with couple go to the base class. Any other utterance runs
	 * DictionaryActionTask 5 on the UI thread, but only on list tabs.
	 */
	@Override
	public final void speakCoupleSuffix(String speech) {
		if(viewPager == null)
		{
			return;
		}
		if(speech.startsWith("couple"))
		{
			super.speakCoupleSuffix(speech);
			return;
		}
		int current = viewPager.getCurrentItem();
		if(current == TAB_FAVORITE || current == TAB_HISTORY || current == TAB_LOG_VIEW || current == TAB_SCAN)
		{
			runOnUiThread(new DictionaryActionTask(this, 5));
		}
	}

	/**
	 * Mails the change only when k75 is on or the attach box is checked. With the box checked, a
	 * worker gets subject, behaviour, word and meaning. Without it, a plain mail with
	 * "word:meaning" goes to Prefs.feedbackEmail. An example subject is the app name + ":Adding a
	 * word - List Attached".
	 */
	public final void shareWordAdded(String shareIdentifier, String addBehaviour, String wordAfterChange, String meaning) {
		refreshAddWordPanel();

		boolean attached = ((CompoundButton)sheetView.findViewById(R.id.cb_attach_file)).isChecked();

		if(!Prefs.getBoolean(this, "k75", false) && !attached)
			return;

		String subject = getString(R.string.app_name) + ":" + shareIdentifier + " a word";
		if(attached)
		{
			subject = subject + " - List Attached";
		}
		if(attached)
		{
			new Thread(new androidx.core.provider.n_2(this, subject, addBehaviour, wordAfterChange, meaning, 7)).start();
			return;
		}
		String body = "Following word " + addBehaviour + " with the application" + "\n" + wordAfterChange + ":" + meaning;
		DictionaryUtils.sendEmail(this, Prefs.feedbackEmail, subject, body);
	}

	/**
	 * Drawer shortcuts, one per page: each closes menus and selects its page once the pager
	 * exists.
	 */
	public void setTab0(View v)
	{
		closeMenus();
		if(viewPager == null)
			return;
		viewPager.setCurrentItem(TAB_HOME);
	}

	public void setTab1(View v)
	{
		closeMenus();
		if(viewPager == null)
			return;
		viewPager.setCurrentItem(TAB_DICTIONARY);
	}

	public void setTab2(View v)
	{
		closeMenus();
		if(viewPager == null)
			return;
		viewPager.setCurrentItem(TAB_WORD_SEARCH);
	}

	public void setTab3(View v)
	{
		closeMenus();
		if(viewPager == null)
			return;
		viewPager.setCurrentItem(TAB_HISTORY);
	}

	public void setTab4(View v)
	{
		closeMenus();
		if(viewPager == null)
			return;
		viewPager.setCurrentItem(TAB_FAVORITE);
	}

	public void setTab5(View v)
	{
		closeMenus();
		if(viewPager == null)
			return;
		viewPager.setCurrentItem(TAB_LOG_VIEW);
	}

	public void setTab6(View v)
	{
		closeMenus();
		if(viewPager == null)
			return;
		viewPager.setCurrentItem(TAB_SCAN);
	}

	/**
	 * The menu depends on the page: basic on home, dictionary and word search, favorite on
	 * favorites, and history on the other list tabs. Without an adapter it shows as inflated.
	 */
	public void showPopup(View v)
	{
		if(viewPager == null)
			return;

		PopupMenu s = DictionaryUtils.createThemedPopup(v, this);

		s.setOnMenuItemClickListener(this);
		MenuInflater inflater = s.getMenuInflater();

		int current = viewPager.getCurrentItem();
		int menuResource;

		if(current == TAB_DICTIONARY || current == TAB_WORD_SEARCH || current == TAB_HOME)
			menuResource = R.menu.menu_basic;
		else if(current == TAB_FAVORITE)
		{
			menuResource = R.menu.favorite;
		}
		else
		{
			menuResource = R.menu.history;
		}
		Menu mm = s.getMenu();
		inflater.inflate(menuResource, mm);

		DictionaryUtils.hasLaunchHistory(this);
		AdBaseAdapter adapter = getCurrentAdapter();
		if(adapter == null)
		{
			try {
				s.show();
			} catch (Exception e2) {
				e2.printStackTrace();
			}
			return;
		}

		// Only the edit-mode item that would change hasNativeItems stays. Scan also shows
		// scan_copy, and scan and log view rename clear_all.
		if(adapter.hasNativeItems)
		{
			mm.removeItem(R.id.enable_edit_mode);
		}
		else
		{
			mm.removeItem(R.id.disable_edit_mode);
		}
		int tab = viewPager.getCurrentItem();
		if(tab == TAB_SCAN)
		{
			mm.findItem(R.id.scan_copy).setVisible(true);
			mm.findItem(R.id.clear_all).setTitle("Clear All Words");
		}else if(tab == TAB_LOG_VIEW)
		{
			mm.findItem(R.id.clear_all).setTitle("Clear All Log View");
		}

		try {
			s.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Wires the current sheetView's word and meaning fields like the main search field. Touch and
	 * focus handling for the overlay is added only when the keyboard class exists; done-key
	 * handling and callback 2 are added every time.
	 */
	public final void setupEditTexts() {
		if(DictionaryUtils.isKeyboardClassAvailable())
		{
			sheetView.findViewById(R.id.et_word).setOnTouchListener(new TouchHandler(0, this));
			sheetView.findViewById(R.id.et_meaning).setOnTouchListener(new TouchHandler(0, this));
			sheetView.findViewById(R.id.et_word).setOnFocusChangeListener(new DictionaryFocusListener(this));
			sheetView.findViewById(R.id.et_meaning).setOnFocusChangeListener(new DictionaryFocusListener(this));
		}
		EditText word = ((EditText)sheetView.findViewById(R.id.et_word));
		if(word != null)
			word.setOnEditorActionListener(new SearchEditorActionListener(this, word));
		EditText meaning = ((EditText)sheetView.findViewById(R.id.et_meaning));
		if(meaning != null)
			meaning.setOnEditorActionListener(new SearchEditorActionListener(this, meaning));
		AutoCompleteTextView acWord = ((AutoCompleteTextView)sheetView.findViewById(R.id.et_word));
		if(acWord != null)
		{
			((MyAutoComplete)acWord).callback = new DictionaryCallbacks(this, 2);
		}
		AutoCompleteTextView acMeaning = ((AutoCompleteTextView)sheetView.findViewById(R.id.et_meaning));
		if(acMeaning != null)
		{
			((MyAutoComplete)acMeaning).callback = new DictionaryCallbacks(this, 2);
		}
	}

	/**
	 * Home shows the translation and OCR icons, and other pages show the speaker instead. If
	 * reading the pager fails, home is assumed.
	 */
	public final void updateToolbarIcons() {
		int i;
		try
		{
			i = viewPager.getCurrentItem();
		}catch (Exception e) {
			e.printStackTrace();
			i = 0;
		}

		if(i == TAB_HOME)
		{
			findViewById(R.id.iv_speak).setVisibility(View.GONE);
			findViewById(R.id.iv_translation).setVisibility(View.VISIBLE);
			findViewById(R.id.iv_ocr).setVisibility(View.VISIBLE);
			byte[] key = DictionaryUtils.key;
		}
		else
		{
			findViewById(R.id.iv_speak).setVisibility(View.VISIBLE);
			findViewById(R.id.iv_translation).setVisibility(View.GONE);
			findViewById(R.id.iv_ocr).setVisibility(View.GONE);
		}
	}

	/**
	 * setText is skipped on an empty field, so no text-change events fire for nothing.
	 */
	public final void clearSearchText()
	{
		if(searchText == null)
			return;
		String showing = searchText.getText().toString();
		if(showing.isEmpty())
			return;
		searchText.setText("");
	}

	/**
	 * Shows the stored word of the day on home and records it in the log-view list. For that list,
	 * an entry with the same word only gets the new timestamp from b37; otherwise the word is
	 * added on top and totalCount grows.
	 */
	public final void addWordOfDay() {

		ViewPager p = viewPager;
		if(p == null)
		{
			return;
		}
		if(p.getCurrentItem() != TAB_HOME)
		{
			p.setCurrentItem(TAB_HOME);
		}
		if(homeFragment != null)
		{
			// k82 is forced to true while the home loads start and is put back to its old value
			// afterwards.
			boolean test = Prefs.getBoolean(this, "k82", true);
			if(!test)
			{
				Prefs.putBoolean(this, "k82", true);
			}
			if(homeFragment.recyclerView != null && homeFragment.getActivity() != null)
			{
				WordListAdapter3 adapter = homeFragment.adapter;
				adapter.currentWord = null;
				String def = Prefs.getString(homeFragment.getActivity(), "k45", null);
				String word = Prefs.getString(homeFragment.getActivity(), "k44", null);

				WordLoadTask t = new WordLoadTask(adapter, word, def, 1);
				new Thread(t).start();

				homeFragment.adapter.fetchWordData(Prefs.getString(homeFragment.getActivity(), "k44", null));
			}
			Prefs.putBoolean(this, "k82", test);
		}
		if(wordOfDayFragment != null)
		{
			String word = Prefs.getString(this, "k44", null);
			String def = Prefs.getString(this, "k45", null);
			long date = Prefs.getLong(this, "b37", 0L);
			TimedWordPair t = new TimedWordPair(word, date, def);
			AdBaseAdapter listAdapter = wordOfDayFragment.adapter;
			if(listAdapter != null)
			{
				WordOfDayAdapter adapter = (WordOfDayAdapter) listAdapter;
				if(adapter.items != null)
				{
					// Matching is by english; a null item is skipped.
					for(int i = 0; i < adapter.items.size(); i++)
					{
						if(adapter.items.get(i) != null && ((WordPair) adapter.items.get(i)).english.equals(t.english))
						{
							try{
								((TimedWordPair) adapter.items.get(i)).timestamp = t.timestamp;
							}catch (Exception a) {
								return;
							}
							adapter.notifyDataSetChanged();
							return;
						}
					}
					adapter.items.add(0, t);
					adapter.totalCount++;
					adapter.notifyDataSetChanged();
				}
			}
		}
	}

	public final void requestWordUpdate() {
		if(homeFragment == null)
			return;
		ArrayList<Integer> positions = new ArrayList<>();
		positions.add(2);
		WordListAdapter3 adapter = homeFragment.adapter;
		if(adapter != null)
		{
			adapter.notifyItemChangedByType(1001);
		}
	}

	/**
	 * Removes the row from the current list. From another tab, updateFavorite also changes the
	 * favorite list. From the favorite tab that list has already changed, so only the other tabs'
	 * checked marks are cleared.
	 */
	public final void removeFavorite(int index)
	{
		try
		{
			WordPair word = getCurrentFragment().adapter.removeItem(index);

			if(word == null)
				return;
			if(viewPager.getCurrentItem() != TAB_FAVORITE)
			{
				updateFavorite(word, false);

				DictionaryUtils.showToast(this, 1, "\"" + word.english + "\" removed from favorite");
			}
			else
			{
				applyWordChange(historyFragment, word, false);

				applyWordChange(scanFragment, word, false);

				applyWordChange(wordOfDayFragment, word, false);
			}
		}catch (Exception e) {
		}
	}

	/**
	 * Returns true for every item and acts on none; menu actions go through onMenuItemClick.
	 */
	@Override
	public final boolean onOptionsItemSelected(MenuItem w) {
		return true;
	}

	@Override
	public final void onTabReselected(ActionBar.Tab tab, FragmentTransaction t) {
	}

	@Override
	public final void onTabUnselected(ActionBar.Tab tab, FragmentTransaction t) {
	}

	/**
	 * An item of the floating circular menu (extra "menu_action", its action id, sent by the
	 * item's click): the menu closes and the handler that the item names runs.
	 */
	public final boolean handleMenuAction(Intent intent)
	{
		int action = intent.getIntExtra(com.google.android.gms.ads.internal.overlay.d_2.EXTRA_MENU_ACTION, -1);
		if(action == -1)
			return false;
		// The extra is removed so that handling the same intent again, for example getIntent() in
		// setupTabs, does not repeat the action.
		intent.removeExtra(com.google.android.gms.ads.internal.overlay.d_2.EXTRA_MENU_ACTION);
		okhttp3.n_2.c();
		// Case 5 and unknown ids return false, so handleIntent goes on with the intent.
		switch(action)
		{
			case 0: startActivity(new Intent(this, ActivityReadingAssistant.class)); break;
			case 1: onGrammarClick(null); break;
			case 2: loadDynamicModule("dynamic_ocr", new ToolLauncher(this, 4)); break;
			case 3: loadDynamicModule("dynamic_ocr", new ToolLauncher(this, 5)); break;
			case 4: onCategory(null); break;
			case 6: openCategoryList("v"); break;
			case 7: openCategoryList("i"); break;
			case 8: openCategoryList("p"); break;
			case 9: onQuizClick(null); break;
			case 10: onMCQClick(null); break;
			case 11: startActivity(new Intent(this, ActivityOurApps.class)); break;
			case 12: onHelpAndFeedBackClick(null); break;
			case 13: onWordSearchClick(null); break;
			case 14: startActivity(new Intent(this, ActivitySpellingTest.class)); break;
			case 15: onGameClick(null); break;
			case 16: startActivity(new Intent(this, ActivityProntest.class)); break;
			case 17: onSettingClick(null); break;
			case 18: openSettingsTab(2); break;
			case 19: onLWPSettingsClick(null); break;
			case 20: onThemeChangeClick(null); break;
			case 21: onTabReorderClick(null); break;
			case 22: onAddOrEditClick(null); break;
			case 23: onBackupAndRestoreClick(null); break;
			case 24: onTranslateClick(null); break;
			case 25: onFlashCardClick(null); break;
			case 26: onDisplaySettingClick(null); break;
			default: return false;
		}
		return true;
	}
}
