/*
 * Shows a list of quotes grouped in an expandable list and lets the user add quotes, filter them,
 * act on a single quote from a popup menu and hear quotes through text-to-speech. setupTabs builds
 * the adapter from the current filterMode. The filter dialog later changes that mode and reloads
 * the groups in place. A child click stores clickedGroup and clickedChild before the popup opens,
 * and the popup reads them back to find the quote. The add and edit form lives in the inherited
 * sheetView, which the save, update, clear and close handlers all read.
 */
package com.solrivo.android.main.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ExpandableListView.OnChildClickListener;
import android.widget.Toast;

import androidx.appcompat.widget.PopupMenu;

import com.bddroid.android.somali.R;
import com.rey.material.app.SimpleDialog;
import com.solrivo.android.main.utility.AppSettings;
import com.solrivo.android.main.utility.DictionaryUtils;

import adapter.QuoteExpandableAdapter;
import adapter.QuoteGroup;
import app.dictionary.TaggedBase;
import com.rey.material.app.DialogFragment;

import java.util.ArrayList;
import java.util.HashMap;

public class QuotesActivity extends DBhandlerActivity implements OnChildClickListener, TextToSpeech.OnInitListener {

	public QuoteExpandableAdapter adapter;
	public ExpandableListView list;
	public TextToSpeech tts;
	/**
	 * Raw map handed to the HashMap overload of TextToSpeech.speak. It carries an utterance ID
	 * because UtteranceProgressListener callbacks only fire for utterances that have one.
	 */
	public HashMap speechParams;

	public final static int DEFAULT_MODE = 0;
	/**
	 * filterMode holds a filter dialog index from 0 to 3 and is copied into adapter.mode.
	 * clickedGroup and clickedChild are written by onChildClick and read by showPopup.
	 */
	public int filterMode = DEFAULT_MODE, clickedGroup = 0, clickedChild = 0;

	@Override
	public final void onRefreshRequested() {
	}

	@Override
	public final void handleSearchIntent(Intent intent) {
	}

	@Override
	public final void onWordsChanged() {
	}

	@Override
	public final void onHistoryChanged() {
	}

	@Override
	public final void onBackPressed() {
		finish();
	}

    @Override
    public final void setupTabs() {
        // Builds a fresh adapter for the current filterMode and loads its groups before binding
        // it, so the list never shows an empty adapter first.
        int mode = filterMode;
        QuoteExpandableAdapter quoteAdapter = new QuoteExpandableAdapter();
        quoteAdapter.mode = mode;
        quoteAdapter.context = this;
        quoteAdapter.settings = AppSettings.getInstance(this);
        quoteAdapter.database = DictionaryUtils.getDatabase(this);
        quoteAdapter.inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        quoteAdapter.groups = new ArrayList<>();
        quoteAdapter.loadGroups();
        adapter = quoteAdapter;
        list = findViewById(R.id.list_song_expandable);
        list.setDivider(DictionaryUtils.getDividerDrawable(this));
        list.setAdapter(adapter);
        // A null indicator removes the default expand arrow from group rows.
        list.setGroupIndicator(null);
        list.setOnChildClickListener(this);
    }

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		// The theme is applied before super.onCreate so it is in effect when the layout is
		// inflated.
		DictionaryUtils.applyTheme(QuotesActivity.this);
		super.onCreate(savedInstanceState);
		DictionaryUtils.keepScreenOn(this);
		DictionaryUtils.applyOrientation(this);
		DictionaryUtils.updateFullscreen(this);
		setContentView(R.layout.activity_quote);
		// getSupportActionBar returns null when the theme has no action bar; catching the
		// exception keeps screen creation going in that case.
		try {
			getSupportActionBar().setDisplayShowHomeEnabled(true);
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		} catch (Exception e) {
			e.printStackTrace();
		}
		speechParams = new HashMap();
		speechParams.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, "sdfsfsd");

		// The quote list is loaded by setupTabs once the database is open; onInit only sets the
		// speech language, and only after the engine reports SUCCESS.
		tts = new TextToSpeech(this, this);

		loadBanner("ca-app-pub-0000000000000000/0000000000");
	}

	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 0 is the only result handled. On PASS, the old engine is shut down before a
		// new one is created, so that only one engine stays bound. Missing or bad voice data sends
		// the user to the engine's install screen, and any other result is ignored.
		if (requestCode == 0) {
			switch (resultCode) {
			case TextToSpeech.Engine.CHECK_VOICE_DATA_PASS:
				if (tts != null) {
					tts.shutdown();
				}
				tts = new TextToSpeech(this, this);
				break;
			case TextToSpeech.Engine.CHECK_VOICE_DATA_BAD_DATA:
			case TextToSpeech.Engine.CHECK_VOICE_DATA_MISSING_DATA:
			case TextToSpeech.Engine.CHECK_VOICE_DATA_MISSING_VOLUME:
				Intent installIntent = new Intent();
				installIntent.setAction(TextToSpeech.Engine.ACTION_INSTALL_TTS_DATA);
				startActivity(installIntent);
				break;
			default:
				break;
			}
		}
	}

	@Override
	public final boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.quote, menu);
        DictionaryUtils.tintMenuIcons(this,menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public final void onDestroy() {
		if (tts != null) {
			tts.shutdown();
		}
		super.onDestroy();
	}

	@Override
	public final boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
		clickedGroup = groupPosition;
		clickedChild = childPosition;
		showPopup(v);
		// Returning false reports that the click was not consumed, so the list's default
		// child-click handling still runs after the popup opens.
		return false;
	}

	public void onCategoryClick(View view) {
		showOptionsDialog(1);
	}

	@Override
	public final void showOptionsDialog(int dialogId) {
		// The dialog style follows the app's day or night mode.
		SimpleDialog.Builder builder = new SimpleDialog.Builder(DictionaryUtils.isDayMode(this) ? R.style.SimpleDialogLight : R.style.SimpleDialog) {
			@Override
			public final void onPositiveActionClicked(DialogFragment dialog) {
				super.onPositiveActionClicked(dialog);
				int clicked = getSelectedIndex();
				QuotesActivity activity = QuotesActivity.this;
				if (dialogId == 1) {
					// A negative selected index, meaning nothing is chosen, falls back to
					// DEFAULT_MODE. For example, picking "By Favorites" gives index 3: the adapter
					// reloads with mode 3 and a QuotesTask with code 1 is also started. Picking
					// the mode already shown changes nothing.
					activity.filterMode = clicked >= 0 ? clicked : DEFAULT_MODE;
					if (adapter.mode != activity.filterMode) {
						boolean filterChanged = adapter.mode != activity.filterMode;
						if (filterChanged) {
							adapter.mode = activity.filterMode;
							adapter.loadGroups();
							adapter.notifyDataSetChanged();
						}
						// the favorites list is loaded separately
						if (activity.filterMode == 3) {
							new Thread(new QuotesTask(activity, 1)).start();
						}
					}
				}
			};
		};
		if (dialogId == 1) {
			// The four labels line up with mode indexes 0 to 3, and the current adapter mode is
			// preselected.
			builder.items(new CharSequence[] { "By Word", "By Sequence", "By Author", "By Favorites" }, adapter.mode);
			builder.title("Select from below");
			builder.positiveAction("OK");
			builder.negativeAction("CANCEL");
		}
		DialogFragment fragment = DialogFragment.newInstance(builder);
		fragment.show(getSupportFragmentManager(), null);
	}

	public void onGroupTextClick(View view) {
		// The group row's tag holds its position as text.
		int groupPosition = Integer.parseInt(view.getTag().toString());
		boolean loaded;
		// A group counts as loaded only when its children list is non-null. A position past the
		// end of groups is treated as not loaded.
		try {
			loaded = ((QuoteGroup) adapter.groups.get(groupPosition)).children != null;
		} catch (IndexOutOfBoundsException e) {
			e.printStackTrace();
			loaded = false;
		}
		if (!loaded) {
			// An unloaded group is handed to a background thread with its position. A loaded group
			// just toggles between expanded and collapsed.
			new Thread(new androidx.core.provider.a_2(groupPosition, 4, this)).start();
		} else if (list.isGroupExpanded(groupPosition)) {
			list.collapseGroup(groupPosition);
		} else {
			list.expandGroup(groupPosition);
		}
	}

	@Override
	public final void onInit(int status) {
		// Any status other than SUCCESS leaves the engine without a task or progress listener.
		if (status == TextToSpeech.SUCCESS) {
			try {
				// The speech language is set only once the engine is ready, and the progress
				// listener right after it.
				new Thread(new QuotesTask(this, 0)).start();
				tts.setOnUtteranceProgressListener(new SpeechProgressListener());
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public void showPopup(View v) {
		PopupMenu popup = DictionaryUtils.createThemedPopup(v, this);
		// Item IDs 0 to 4 are what the ActivityHelper listener receives.
		popup.setOnMenuItemClickListener(new ActivityHelper(3, this));
		Menu menu = popup.getMenu();
		menu.add(1, 0, 0, "Share");
		menu.add(1, 1, 0, "Copy");
		// Depends on onChildClick having stored the positions first. A weight of 1 shows the
		// remove option (ID 3); any other weight shows the add option (ID 2).
		TaggedBase child = adapter.getChild(clickedGroup, clickedChild);
		if (child.weight == 1) {
			menu.add(1, 3, 0, "Remove from Favorites");
		} else {
			menu.add(1, 2, 0, "Add to Favorites");
		}
		menu.add(1, 4, 0, "Listen");
		popup.show();
	}

	public void onSpeakClick(View view) {
	}

	public void onStopSpeackClick(View view) {
		// QUEUE_FLUSH drops any speech still queued or playing and replaces it with this fixed
		// phrase.
		tts.speak("Thank you for listening", TextToSpeech.QUEUE_FLUSH, speechParams);
	}

	@Override
	public final boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == R.id.filter_quote) {
			onCategoryClick(null);
			return true;
		} else if (item.getItemId() == R.id.add_new) {
			onAddOrEditClick(null);
			return true;
		} else {
			// Every other item, including the home/up arrow, closes the screen.
			finish();
			return true;
		}
	}

	public void onAddOrEditClick(View view) {
		// Reuses the word-entry layout. The spinner, checkbox row, file and refresh controls are
		// hidden, and the two fields are relabelled for quote and author.
		sheetView = inflateView(R.layout.add_word_to_db);
		sheetView.findViewById(R.id.spinner).setVisibility(View.GONE);
		sheetView.findViewById(R.id.cb_layout).setVisibility(View.GONE);
		sheetView.findViewById(R.id.tv_send_file).setVisibility(View.GONE);
		sheetView.findViewById(R.id.refresh).setVisibility(View.GONE);
		((EditText) sheetView.findViewById(R.id.et_word)).setHint("Type Quote Here");
		((EditText) sheetView.findViewById(R.id.et_meaning)).setHint("Type Author Here");
		((EditText) sheetView.findViewById(R.id.et_word)).addTextChangedListener(new QuotesTextWatcher(this, 0));
		((EditText) sheetView.findViewById(R.id.et_meaning)).addTextChangedListener(new QuotesTextWatcher(this, 1));
	}

	public void onSaveClick(View view) {
		String quote = ((EditText) sheetView.findViewById(R.id.et_word)).getText().toString().trim();
		String author = ((EditText) sheetView.findViewById(R.id.et_meaning)).getText().toString().trim();
		// Input that is blank after trimming is rejected with a toast and nothing is written.
		if (quote == null || author == null || quote.trim().isEmpty() || author.trim().isEmpty()) {
			DictionaryUtils.hideKeyboard(sheetView.findViewById(R.id.et_meaning), this);
			DictionaryUtils.showToast(this, Toast.LENGTH_LONG, "Please insert quote and author correctly");
			return;
		}
		// The write runs on a background thread with code 1. The toast and field reset below run
		// right after the thread starts and do not wait for it. Only the quote field is cleared,
		// so the author stays for the next entry.
		new Thread(new QuoteUpdate(this, quote, author, 1)).start();
		sheetView.findViewById(R.id.et_word).clearFocus();
		sheetView.findViewById(R.id.et_meaning).clearFocus();
		DictionaryUtils.hideKeyboard(sheetView.findViewById(R.id.et_meaning), this);
		DictionaryUtils.showToast(this, Toast.LENGTH_LONG, quote.concat(" is added successfully"));
		((EditText) sheetView.findViewById(R.id.et_word)).setText("");
	}

	public void onUpdateClick(View view) {
		String quote = ((EditText) sheetView.findViewById(R.id.et_word)).getText().toString().trim();
		String author = ((EditText) sheetView.findViewById(R.id.et_meaning)).getText().toString().trim();
		if (quote == null || author == null || quote.trim().isEmpty() || author.trim().isEmpty()) {
			DictionaryUtils.hideKeyboard(sheetView.findViewById(R.id.et_meaning), this);
			DictionaryUtils.showToast(this, Toast.LENGTH_LONG, "Please insert quote and author correctly");
			return;
		}
		// Same validation as onSaveClick, but the thread gets code 0 and the form is left as it
		// is.
		new Thread(new QuoteUpdate(this, author, quote, 0)).start();
	}

	public void onAddUpdateWordClearClick(View view) {
		// sheetView is null until onAddOrEditClick has shown the dialog.
		if (sheetView == null) {
			return;
		}
		((EditText) sheetView.findViewById(R.id.et_word)).setText("");
	}

	public void onAddUpdateMeaningClearClick(View view) {
		if (sheetView == null) {
			return;
		}
		((EditText) sheetView.findViewById(R.id.et_meaning)).setText("");
	}

	/**
	 * The keyboard is hidden before the sheet is dismissed, while the field is still attached.
	 */
	public void onCloseAddEditDialog(View view) {
		if (sheetView == null) {
			return;
		}
		DictionaryUtils.hideKeyboard(sheetView.findViewById(R.id.et_word), this);
		dismissBottomSheet();
	}

}
