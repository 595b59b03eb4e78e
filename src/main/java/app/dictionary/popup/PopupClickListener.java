/*
 * Routes clicks on the instant-scan overlay to overlay actions, picked by the integer code fixed
 * at construction, so one listener class serves many buttons. Several codes close the overlay
 * through removeOverlay and then null rootView so later checks see it closed; others re-run a
 * search, expand or collapse text and the history list, or show a searchManager item in a
 * full-screen dialog. Codes 9 and 10 step the shared MultiModeHolder index and refresh its arrows.
 */
package app.dictionary.popup;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bddroid.android.somali.R;
import com.solrivo.android.main.activity.ActivitySettings;
import com.solrivo.android.main.utility.DictionaryUtils;
import com.solrivo.android.main.utility.MultiModeHolder;

import java.util.ArrayList;

import app.dictionary.WordPair;

import adapter.AdBaseAdapter;

public final class PopupClickListener implements View.OnClickListener {
		/**
		 * Selects the branch in onClick: codes 0 to 10 have their own case, and any other value
		 * falls to the default, which triggers speech.
		 */
		public final int action;
		public final InstantScanOverlay popup;
		
		public PopupClickListener(InstantScanOverlay popup, int action) {
			this.action = action;
			this.popup = popup;
		}
		
		@Override
		public void onClick(View v) {
			switch (action) {
			case 0: {
				final InstantScanOverlay popup = this.popup;
				popup.removeOverlay(popup.rootView);
				// The clicked view's tag must be the String to share; any other tag type throws
				// ClassCastException.
				String text = (String) v.getTag();
				DictionaryUtils.shareText2(popup.context, text);
				// Clearing rootView marks the overlay as closed for checks such as case 2 and
				// PopupViewTask.
				popup.rootView = null;
				break; }
			case 1: {
				popup.onFavClick(v);
				break; }
			case 2: {
				final InstantScanOverlay popup = this.popup;
				popup.removeOverlay(popup.rootView);
				// Without a root view there is no settings view to read a layout id from, so
				// nothing is launched.
				if (popup.rootView == null) {
					break;
				}
				Context context = popup.context;
				Intent intent = new Intent(context, ActivitySettings.class);
				intent.putExtra("tab", 2);
				// The settings view's tag must hold an Integer layout id, which is passed to the
				// settings screen together with tab 2.
				intent.putExtra("layout_id", ((Integer) popup.rootView.findViewById(R.id.settings).getTag()).intValue());
				// NEW_TASK lets startActivity work from a context that is not an activity.
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(intent);
				popup.rootView = null;
				break; }
			case 3: {
				final InstantScanOverlay popup = this.popup;
				popup.removeOverlay(popup.rootView);
				break; }
			case 4: {
				TextView text = (TextView) v;
				InstantScanOverlay popup = this.popup;
				// A single-line partsOfSpeechView makes the click search for the clicked text;
				// otherwise the click expands or collapses it.
				if (popup.partsOfSpeechView.getLineCount() == 1) {
					// search again for the first word of the clicked text
					String buf = text.getText().toString().trim();
					// Keeps only the first word: for "run quickly" the space is at index 3, giving
					// "run"; with no space the whole trimmed text is kept.
					int index = buf.indexOf(' ');
					if (index == -1) {
						index = buf.length();
					}
					buf = buf.substring(0, index);
					
					popup.searchInput.setText(buf);
					// Puts the cursor after the inserted word before the overlay takes focus.
					popup.searchInput.setSelection(buf.length());
					popup.focusOverlay();
				}
				else {
					// toggle between collapsed and expanded text
					if (text.getMaxLines() == 3) {
						text.setMaxLines(20);
					}
					else {
						text.setMaxLines(3);
					}
				}
				break; }
			case 5: {
				final InstantScanOverlay popup = this.popup;
				final AdBaseAdapter searchManager = popup.searchManager;
				if (searchManager == null) {
					break;
				}
				// The tag holds the item's position in searchManager.
				final Integer itemPosition = (Integer) v.getTag();
				WordPair pair = searchManager.getItem(itemPosition);
				DictionaryUtils.showFullScreenDialog(popup.context, pair);
				break; }
			case 6: {
				final int id = v.getId();
				InstantScanOverlay popup = this.popup;
				if (id == R.id.add) {
					popup.onHistoryAddToFavoriteClick(v);
				}
				else if (id == R.id.remove) {
					popup.onRemoveFromFavoriteClick(v);
				}
				else if (id == R.id.del) {
					popup.onHistoryDelClick(v);
				}
				break; }
			case 7:
				popup.focusOverlay();
				break;
			case 8: {
				InstantScanOverlay popup = this.popup;
				int count;
				try {
					// Any failure reading the result count, such as a missing searchManager, logs
					// the exception and abandons the click.
					count = popup.searchManager.items.size();
				}
				catch (Exception e) {
					e.printStackTrace();
					break;
				}
				Context context = popup.context;
				try {
					// With exactly one result the item is shown full screen instead of toggling
					// the list.
					if (count == 1) {
						DictionaryUtils.showFullScreenDialog(context, popup.searchManager.getItem(1));
						break;
					}
					// expand or collapse the history list
					ImageView image = (ImageView) v;
					// Visible list becomes GONE with a down-arrow icon; otherwise it becomes
					// VISIBLE with an up-arrow icon.
					if (popup.historyList.getVisibility() == View.VISIBLE) {
						popup.historyList.setVisibility(View.GONE);
						DictionaryUtils.setIcon(context, image, R.drawable.double_down);
						break;
					}
					popup.historyList.setVisibility(View.VISIBLE);
					DictionaryUtils.setIcon(context, image, R.drawable.double_up);
				}
				catch (Exception e) {
					e.printStackTrace();
				}
				break; }
			case 9: {
				InstantScanOverlay popup = this.popup;
				// The shared index moves first and the search runs only if isValidIndex accepts
				// it; the arrows are refreshed either way.
				MultiModeHolder.getInstance().index++;
				if (MultiModeHolder.getInstance().isValidIndex()) {
					MultiModeHolder holder = MultiModeHolder.getInstance();
					popup.searchFor((String) ((ArrayList) holder.items).get(holder.index));
				}
				MultiModeHolder holder = MultiModeHolder.getInstance();
				holder.updateArrows((View) holder.values, (View) holder.keys);
				break; }
			case 10: {
				InstantScanOverlay popup = this.popup;
				// Same as case 9, stepping backwards.
				MultiModeHolder.getInstance().index--;
				if (MultiModeHolder.getInstance().isValidIndex()) {
					MultiModeHolder holder = MultiModeHolder.getInstance();
					popup.searchFor((String) ((ArrayList) holder.items).get(holder.index));
				}
				MultiModeHolder holder = MultiModeHolder.getInstance();
				holder.updateArrows((View) holder.values, (View) holder.keys);
				break; }
			default:
				popup.onSpeakClick(null);
				break;
			}
		}
	}
