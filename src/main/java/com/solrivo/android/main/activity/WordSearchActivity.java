/*
 * Runs a word-search game inside one activity by swapping page layouts in and out of a single
 * container, with showPage(int) deciding what is shown. Page 0 is the menu, where the current
 * topic, difficulty, help and word-count choices are read from preferences and shown. Page 1
 * builds the puzzle view from words queried from the database. Page 2 lists optionList as
 * selectable rows. Page 4 shows records loaded on a background thread. The fields currentPage,
 * wordSearchView, optionList, preferenceKey and title are shared by these pages, and optionList,
 * preferenceKey and title must be set before page 2 is shown.
 */
package com.solrivo.android.main.activity;

import android.content.Intent;
import android.database.Cursor;
import android.database.SQLException;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bddroid.android.somali.R;
import com.solrivo.android.main.ads.admob.BannerAppCompatActivity;
import com.solrivo.android.main.utility.DictionaryUtils;
import com.solrivo.android.main.utility.Prefs;

import app.selbefen.SelbeFenView;
import database.DatabaseHelper;
import ads.AdHelper;
import text.StringUtils;
import game.DataLoader;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.Vector;

public class WordSearchActivity extends BannerAppCompatActivity implements DataLoader {
	/**
	 * Used as the fallback index when page 2 reads preferenceKey, and as the id given to each
	 * inflated option row once it has been set up.
	 */
	public static final int DEFAULT_VALUE;
	public long savedId = -1L;
	public DatabaseHelper database;
	public int currentLevel = 0, currentTopic = 0;
	/**
	 * Entries shown as rows on page 2; page 0 points it at topicList.
	 */
	public List optionList;
	public boolean isRtl;
	public ArrayList topicList, difficultyList, wordList;
	public ArrayList helpTexts;
	/**
	 * Preference read on page 2 to find which row index is the current choice.
	 */
	public String preferenceKey = null;
	public String title = null;
	public SelbeFenView wordSearchView = null;
	/**
	 * Starts at -1, so the first showPage call always counts as a page change and inflates a
	 * layout.
	 */
	public int currentPage = -1;
	public ViewGroup contentContainer = null;
	public Handler handler;

	static {
		DEFAULT_VALUE = 0;
	}

	@Override
	public final void onPuzzleSolved() {
		// Starts the data task with mode 1 on a new thread, so nothing in it runs on the UI
		// thread.
		new Thread(new WordSearchDataTask(this, 1)).start();
	}


	/**
	 * Builds a SQL condition from four stored choices; difficulty defaults to 5 and the rest to 0.
	 * With topic 3, help 1, words 2 and difficulty 5 it returns "topic = 3 and help_enabled = 1
	 * and number_of_word = 2 and difficult_level = 5".
	 */
	public final String buildSettingsQuery() {
		int topic = Prefs.getInt(this, 0, "b15");
		int helpEnabled = Prefs.getInt(this, 0, "b18");
		int difficultyLevel = Prefs.getInt(this, 5, "b16");
		int wordCount = Prefs.getInt(this, 0, "b17");
		return "topic = " + topic + " and help_enabled = " + helpEnabled + " and number_of_word = " + wordCount + " and difficult_level = " + difficultyLevel;
	}

	public final void showPage(final int pageId) {
		boolean pageChanged = currentPage != pageId;
		// Leaving the puzzle page releases AdHelper; any exception is printed and swallowed so the
		// page switch goes on.
		if (currentPage == 1 && pageId != 1) {
			try {
				AdHelper.INSTANCE.release();
			} catch (Exception exception) {
				try {
					exception.printStackTrace();
				} catch (Exception exception2) {
					exception2.printStackTrace();
				}
			}
		}
		// The layout is only rebuilt when the page changes, so calling showPage again with the
		// current id refills the widgets already on screen. Page 1 and unknown ids map to -1,
		// which only clears the container.
		if (pageChanged) {
			int layoutResId = -1;
			currentPage = pageId;
			if (pageId == 0) {
				layoutResId = R.layout.page_main_menu;
			} else if (pageId == 4) {
				layoutResId = R.layout.page_records;
			} else if (pageId == 5) {
				layoutResId = R.layout.page_logo;
			} else if (pageId == 2) {
				layoutResId = R.layout.page_combobox;
			}
			contentContainer.removeAllViews();
			if (layoutResId != -1) {
				LayoutInflater.from(this).inflate(layoutResId, contentContainer, true);
			}
		}
		if (pageId == 0) {
			loadBanner("ca-app-pub-0000000000000000/0000000000");
			// Stops the puzzle timer and drops the view, so the next game builds a new one.
			if (wordSearchView != null) {
				wordSearchView.stopTimer();
				wordSearchView = null;
			}
			setSpacedText(R.id.sopa1, R.string.sopa1);
			setSpacedText(R.id.sopa2, R.string.sopa2);
			setSpacedText(R.id.sopa3, R.string.sopa3);
			setSpacedText(R.id.play, R.string.newGame);
			View surface = (LinearLayout) findViewById(R.id.temaSurface);
			TextView surfaceTextView = (TextView) findViewById(R.id.topic);
			optionList = topicList;
			// The stored topic index must lie within topicList, because it is used directly as a
			// list index.
			surfaceTextView.setText((CharSequence) topicList.get(Prefs.getInt(this, 0, "b15")));
			surface.setOnClickListener(new WordSearchOptionClickListener(this, 0));

			View difficultySurface = (LinearLayout) findViewById(R.id.dificultatSurface);
			TextView difficultyTextView = (TextView) findViewById(R.id.eDificultat);
			String difficultyName = (String) difficultyList.get(Prefs.getInt(this, 5, "b16"));
			// A null difficulty entry is shown as empty text rather than failing on toUpperCase.
			difficultyTextView.setText((difficultyName != null ? difficultyName : "").toUpperCase());
			difficultySurface.setOnClickListener(new WordSearchOptionClickListener(this, 1));

			View helpSurface = (LinearLayout) findViewById(R.id.ajudaSurface);
			TextView helpTexts_textView = (TextView) findViewById(R.id.eAjuda);
			helpTexts_textView.setText((CharSequence) helpTexts.get(Prefs.getInt(this, 0, "b18")));
			helpSurface.setOnClickListener(new WordSearchOptionClickListener(this, 2));

			View wordsSurface = (LinearLayout) findViewById(R.id.paraulesSurface);
			TextView wordsTextView = (TextView) findViewById(R.id.eParaules);
			// The word-count row is optional in the layout and is only filled and wired if both of
			// its views exist.
			if (wordsTextView != null && wordsSurface != null) {
				wordsTextView.setText((CharSequence) wordList.get(Prefs.getInt(this, 0, "b17")));
				wordsSurface.setOnClickListener(new WordSearchOptionClickListener(this, 3));
			}

			View playButton = findViewById(R.id.btnPlay);
			if (playButton != null) {
				// Play is hidden while no topics have been loaded.
				if (topicList != null && topicList.size() > 0) {
					playButton.setVisibility(View.VISIBLE);
				} else {
					playButton.setVisibility(View.GONE);
				}
			}
		} else {
			if (pageId == 1) {
				int topicId = Prefs.getInt(this, 0, "b15");
				Vector<String> wordVector = null;
				StringBuilder wordsBuilder = new StringBuilder();
				try {
					// Fetches up to 1100 random words for the stored topic. An SQLException is
					// swallowed, which leaves the builder empty, wordVector null and the page
					// without a puzzle.
					Cursor cursor = database.rawQuery("SELECT word from words where catgry = '" + topicId + "' ORDER BY RANDOM() limit 1100");
					if (cursor != null && cursor.moveToFirst()) {
						do {
							wordsBuilder.append(cursor.getString(0));
							wordsBuilder.append(",");
						} while (cursor.moveToNext());
					}
					if (cursor != null) {
						cursor.close();
					}
				} catch (SQLException exception) {
				}
				// Each word was followed by a comma, so the text ends with one; split drops that
				// trailing empty piece.
				String words = wordsBuilder.substring(0, wordsBuilder.length());
				if (words != null && words.length() != 0 && StringUtils.isValid(words)) {
					wordVector = new Vector<String>();
					String[] wordArray = words.split(",");
					for (int i = 0; i < wordArray.length; i++) {
						wordArray[i] = wordArray[i].trim();
						if (StringUtils.isValid(wordArray[i])) {
							String word = wordArray[i];
							// skip words already in the list (ignoring case)
							Enumeration elements = wordVector.elements();
							String existing = null;
							if (word != null && elements != null) {
								String lowerWord = word.toLowerCase();
								while (existing == null && elements.hasMoreElements()) {
									Object element = elements.nextElement();
									if (element instanceof String) {
										String candidate = (String) element;
										// Case is ignored but the first spelling is kept; if
										// "Apple" comes before "apple", only "Apple" is added.
										if ((candidate == null ? "" : candidate).toLowerCase().equals(lowerWord)) {
											existing = candidate;
										}
									}
								}
							}
							if (existing == null) {
								int start;
								if (word != null && word.length() != 0 && word.trim().length() != 0 && word.length() <= 0) {
									start = word.length();
								} else {
									start = 0;
								}
								// only words without a space are added
								int spaceIndex = -1;
								if (word != null) {
									// Scans for the first space; "ice cream" finds one at index 3
									// and is dropped, while "icecream" finds none and is kept.
									for (; spaceIndex == -1 && start < word.length(); start++) {
										if (word.charAt(start) == ' ') {
											spaceIndex = start;
										}
									}
								}
								if (spaceIndex == -1) {
									wordVector.add(word);
								}
							}
						}
					}
				}
				// With no usable words nothing is added and the page stays blank.
				if (wordVector != null) {
					if (wordSearchView == null) {
						// The activity is passed both as context and as the DataLoader callback,
						// along with the info TextView and the main-thread handler.
						wordSearchView = new SelbeFenView(this, this, wordVector, (TextView) findViewById(R.id.info_view), handler);
					}
					contentContainer.addView(wordSearchView);
				}
			} else {
				if (pageId == 2) {
					int highlightColor = Color.parseColor("#9abdee");
					// The same color as the highlight with a partial alpha prefix; both go to the
					// touch listener.
					int backgroundColor = Color.parseColor("#559abdee");
					setSpacedText(R.id.sopa1, R.string.sopa1);
					setSpacedText(R.id.sopa2, R.string.sopa2);
					setSpacedText(R.id.sopa3, R.string.sopa3);
					TextView titleTextView = (TextView) findViewById(R.id.eTitle);
					if (titleTextView != null) {
						titleTextView.setText((title == null ? "" : title).toUpperCase());
					}
					int comboOption = Prefs.getInt(this, DEFAULT_VALUE, preferenceKey);
					LinearLayout comboSurface = (LinearLayout) findViewById(R.id.comboSurface);
					if (comboSurface != null) {
						comboSurface.removeAllViews();
						// findViewById returns the first match, so each row's text and layout
						// views get the id DEFAULT_VALUE after setup; the next lookup then finds
						// only the row that was just inflated.
						for (int i = 0; i < optionList.size(); i++) {
							if (optionList != null) {
								LayoutInflater.from(getApplicationContext()).inflate(R.layout.combo_option, comboSurface, true);
								TextView optionTextView = (TextView) findViewById(R.id.layoutOptionText);
								if (optionTextView != null) {
									optionTextView.setText((CharSequence) optionList.get(i));
									int themeId = DictionaryUtils.getThemeId(this);
									// Theme ids 13 and 14 get a black background behind the option
									// text, and every other theme gets white.
									if (themeId == 13 || themeId == 14) {
										optionTextView.setBackgroundColor(getResources().getColor(R.color.black));
									} else {
										optionTextView.setBackgroundColor(getResources().getColor(R.color.white));
									}
									optionTextView.setTextColor(DictionaryUtils.getTextColor(this));
									optionTextView.setId(DEFAULT_VALUE);
								}
								View optionLayout = (LinearLayout) findViewById(R.id.layoutOption);
								if (optionLayout != null) {
									// The row whose index equals the stored choice gets a fixed
									// highlight background.
									if (i == comboOption) {
										optionLayout.setBackgroundColor(-12303292);
									}
									optionLayout.setOnClickListener(new MaxLinesToggleListener(1));
									optionLayout.setOnTouchListener(new TapHighlightListener(this, highlightColor, i, comboOption, backgroundColor));
									optionLayout.setId(DEFAULT_VALUE);
								}
							}
						}
					}
				} else {
					if (pageId == 4) {
						setSpacedText(R.id.sopa1, R.string.sopa1);
						setSpacedText(R.id.sopa2, R.string.sopa2);
						setSpacedText(R.id.sopa3, R.string.sopa3);
						setSpacedText(R.id.play, R.string.newGame);
						TextView ranking_textView = (TextView) findViewById(R.id.tvClassificacio);
						if (ranking_textView != null) {
							String difficultyName = (String) difficultyList.get(Prefs.getInt(this, 5, "b16"));
							String helpText = (String) helpTexts.get(Prefs.getInt(this, 0, "b18"));
							// The header joins the current difficulty and help names as
							// "difficulty - help", uppercased.
							String ranking = difficultyName + " - " + helpText;
							ranking_textView.setText(("" + ranking).toUpperCase());
						}
						LinearLayout recordSurface = (LinearLayout) findViewById(R.id.recordSurface);
						recordSurface.removeAllViews();
						// Records load on a background thread with task code 19 and fill the
						// surface that was just cleared.
						new Thread(new TaskRunnable(19, this, recordSurface)).start();
					}
				}
			}
		}
	}

	/**
	 * Puts the separator between each pair of characters and none after the last. With the empty
	 * separator the text equals the label, and an empty label hides the view.
	 */
	public final void setSpacedText(int viewId, int stringId) {
		TextView textView = (TextView) findViewById(viewId);
		if (textView != null) {
			// separator placed between the letters; it is left empty
			StringBuilder builder = new StringBuilder();
			String label = getResources().getString(stringId);
			StringBuilder output = new StringBuilder();
			for (int i = 0; i < label.length(); i++) {
				output.append(label.charAt(i));
				if (i + 1 != label.length()) {
					output.append(builder);
				}
			}
			if (output.length() > 0) {
				textView.setText(output.toString());
				textView.setVisibility(View.VISIBLE);
			} else {
				textView.setVisibility(View.GONE);
			}
		}
	}

	public void onPlayClick(View view) {
		// Dropping the old view makes showPage(1) create a new one from a fresh random word query.
		if (wordSearchView != null) {
			wordSearchView.stopTimer();
			wordSearchView = null;
		}
		showPage(1);
	}

	public void onRecordsClick(View view) {
		// Does nothing when the records page is already shown.
		if (currentPage != 4) {
			showPage(4);
		}
	}

	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only request 0 with a result other than RESULT_OK is handled: result 1 starts the data
		// task in mode 2, and any other result shows the records page.
		if (resultCode != RESULT_OK && requestCode == 0) {
			if (resultCode == 1) {
				new Thread(new WordSearchDataTask(this, 2)).start();
			} else {
				showPage(4);
			}
		}
	}

	@Override
	public final void onCreate(Bundle icicle) {
		// The theme is applied before super.onCreate so it takes effect. Any exception while
		// hiding the title and action bar is ignored, in which case isRtl stays false.
		DictionaryUtils.applyTheme(this);
		try {
			requestWindowFeature(1);
			getSupportActionBar().hide();
			this.isRtl = DictionaryUtils.isRtl(this);
		} catch (Exception exception) {
		}
		super.onCreate(icicle);
		this.setContentView(R.layout.activity_wrd_main);
		this.contentContainer = (ViewGroup) findViewById(R.id.surface);
		// Main-looper handler that is passed to the puzzle view when it is built.
		this.handler = new Handler(Looper.getMainLooper());
		// Initial data loads off the main thread; onPuzzleSolved starts the same task with mode 1.
		new Thread(new WordSearchDataTask(this, 0)).start();
	}

	@Override
	public final boolean onKeyDown(int keyCode, KeyEvent event) {
		// Key code 4 is the back key. Pages 1, 2, 4 and 5 return to the menu, while the menu and
		// page 3 fall back to the default back action. Any other page consumes the key and does
		// nothing.
		if (keyCode == 4) {
			if (currentPage != 0 && currentPage != 3) {
				if (currentPage == 1) {
					showPage(0);
				} else {
					if (currentPage == 5) {
						showPage(0);
					} else {
						if (currentPage == 4) {
							showPage(0);
						} else {
							if (currentPage == 2) {
								showPage(0);
							}
						}
					}
				}
			} else {
				super.onBackPressed();
			}
			return true;
		}

		return super.onKeyDown(keyCode, event);
	}

	@Override
	public final void onResume() {
		super.onResume();
		// Redraws the puzzle when the activity returns while the puzzle page is showing.
		if (currentPage == 1 && wordSearchView != null) {
			wordSearchView.drawFrame();
		}
	}
}
