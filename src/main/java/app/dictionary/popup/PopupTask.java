/*
 * Runs overlay work as Runnables chosen by an action code: showing the keyboard, searching the
 * clipboard text and setting the window's focus mode, saving results to history, or preparing the
 * result views. The history and result branches read the overlay's searchManager items and post
 * follow-up work to the overlay's handler as TaskDispatcher or PopupViewTask objects, which get
 * this task to reach the overlay.
 */
package app.dictionary.popup;

import android.view.WindowManager;

import com.solrivo.android.main.utility.DictionaryUtils;
import com.solrivo.android.main.utility.Prefs;

import java.util.List;

import app.dictionary.fragment.TaskDispatcher;

import app.dictionary.WordPair;

import adapter.AdBaseAdapter;

public final class PopupTask implements Runnable {
		public final int action;
		public final InstantScanOverlay popup;
		
		public PopupTask(InstantScanOverlay popup, int action) {
			this.action = action;
			this.popup = popup;
		}
		
		@Override
		public void run() {
			switch (action) {
			case 0: {
				InstantScanOverlay popup = this.popup;
				DictionaryUtils.showKeyboard(popup.searchInput, popup.context);
				break; }
			case 1: {
				InstantScanOverlay popup = this.popup;
				String text = DictionaryUtils.getClipboardText(popup.context);
				popup.searchFor(text);
				// The "b40" preference picks the mode: 2 makes the window non-focusable only when
				// clipboard text was found and otherwise opens the keyboard, 0 always opens the
				// keyboard, and any other value always makes it non-focusable.
				if (Prefs.getInt(popup.context, 0, "b40") == 2) {
					if (text != null && !text.equals("")) {
						// FLAG_NOT_FOCUSABLE keeps keyboard focus off the overlay and
						// FLAG_WATCH_OUTSIDE_TOUCH reports touches outside it; the change applies
						// only after updateViewLayout.
						popup.updateLayoutParams(WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH
								| WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
						popup.windowManager.updateViewLayout(popup.rootView, popup.layoutParams);
					}
					else {
						DictionaryUtils.showKeyboard(popup.searchInput, popup.context);
					}
				}
				else {
					if (Prefs.getInt(popup.context, 0, "b40") == 0) {
						DictionaryUtils.showKeyboard(popup.searchInput, popup.context);
					}
					else {
						Prefs.getInt(popup.context, 0, "b40");
						popup.updateLayoutParams(WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH
								| WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
						popup.windowManager.updateViewLayout(popup.rootView, popup.layoutParams);
					}
				}
				break; }
			case 2:
				InstantScanOverlay popup = this.popup;
				final AdBaseAdapter searchManager = popup.searchManager;
				if (searchManager == null) {
					break;
				}
				List<WordPair> pairList = searchManager.items;
				// Nothing is saved without a handler, a favoriteStore, and at least one result.
				if (popup.handler == null || popup.favoriteStore == null || pairList == null || pairList.size() == 0) {
					break;
				}
				// A single result is saved unless "k79" is off (default on); several results are
				// saved only when "k86" is on (default off).
				boolean saveSingle = Prefs.getBoolean(popup.context, "k79", true);
				if (pairList.size() == 1 && !saveSingle) {
					break;
				}
				boolean saveMultiple = Prefs.getBoolean(popup.context, "k86", false);
				if (pairList.size() > 1 && !saveMultiple) {
					break;
				}
				for (WordPair pair : pairList) {
					// Each pair is guarded on its own, so one failing save does not stop the rest.
					try {
						DictionaryUtils.saveHistoryWord(pair.english, pair.meaning, popup.favoriteStore, popup.context);
					}
					catch (Exception e) {
						e.printStackTrace();
					}
				}
				// Posted only after every pair has been tried, with the full result list.
				popup.handler.post(new TaskDispatcher(19, this, pairList));
				break;
			default:
				popup = this.popup;
				if (popup.handler == null) {
					break;
				}
				AdBaseAdapter searchManager1 = popup.searchManager;
				if (searchManager1 == null || popup.favoriteStore == null) {
					break;
				}
				pairList = searchManager1.items;
				if (pairList == null) {
					break;
				}
				if (pairList.size() == 0) {
					break;
				}
				
				// Hides the history list on the handler's thread before either result branch runs.
				popup.handler.post(new PopupViewTask(this, 0));
				// Several results reset the expand icon; one result has its meaning looked up in
				// favoriteStore and passed to TaskDispatcher code 20.
				if (pairList.size() > 1) {
					popup.handler.post(new PopupViewTask(this, 1));
				}
				else {
					try {
						WordPair wordPair = pairList.get(0);
						String english = wordPair.english;
						String meaning = DictionaryUtils.getWordMeaning(popup.favoriteStore, english);
						popup.handler.post(new TaskDispatcher(20, this, meaning));
					}
					catch (IndexOutOfBoundsException e) {
						e.printStackTrace();
					}
				}
				break;
			}
		}
	}
