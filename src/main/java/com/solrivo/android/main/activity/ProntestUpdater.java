/*
 * Runs one step of the pronunciation test on an ActivityProntest, chosen by mode. Mode 1 fills the
 * activity's word list from the database and then calls the fetch task's g(). Mode 3 shows the
 * current word and meaning, mode 2 resizes the health bar, mode 5 shows the score, mode 4 hides
 * the preview and mode 0 refreshes the display. Any other mode announces the final score and loads
 * words again.
 */
package com.solrivo.android.main.activity;

import android.content.Context;
import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bddroid.android.somali.R;

import database.DatabaseHelper;

import app.dictionary.WordPair;

import app.tasks2.MultiAdapter;

import com.solrivo.android.main.utility.DictionaryUtils;
import com.solrivo.android.main.utility.Prefs;

import java.util.ArrayList;

public final class ProntestUpdater implements Runnable {
    public final ActivityProntest prontest;
    public final int mode;

    public ProntestUpdater(final ActivityProntest activityProntest, int n) {
        this.mode = n;
        this.prontest = activityProntest;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            default: {
                DictionaryUtils.showToast(this.prontest, 1, "Ended with score: " + this.prontest.score);
                this.prontest.loadWords();
                break;
            }
            case 5: {
                ((TextView)this.prontest.findViewById(R.id.total)).setText(this.prontest.score + "");
                break;
            }
            case 4: {
                this.prontest.findViewById(R.id.preview).setVisibility(View.GONE);
                break;
            }
            case 3: {
                ActivityProntest activityProntest = this.prontest;
                // A missing or empty list leaves the screen unchanged and avoids reading index 0
                // of an empty list.
                if (activityProntest.words == null || activityProntest.words.size() == 0) {
                    break;
                }
                ActivityProntest activityProntest2 = this.prontest;
                WordPair wordPair = (WordPair) activityProntest2.words.get(activityProntest2.currentIndex);
                TextView textView = (TextView)this.prontest.findViewById(R.id.word);
                TextView textView2 = (TextView)this.prontest.findViewById(R.id.meaning);
                textView.setText(wordPair.english);
                textView2.setText(wordPair.meaning);
                TextView textView3 = (TextView)this.prontest.findViewById(R.id.tap);
                textView3.setVisibility(View.VISIBLE);
                textView3.setText("Tap to speak");
                // The recognition view stays hidden until onReadyForSpeech shows it again for the
                // next attempt.
                this.prontest.recognitionView.setVisibility(View.GONE);
                break;
            }
            case 2: {
                ViewGroup viewGroup = (ViewGroup)this.prontest.findViewById(R.id.life);
                int measuredWidth = viewGroup.getMeasuredWidth();
                int childCount = viewGroup.getChildCount();
                // Bars are added until their count equals health, each a tenth of the container's
                // measured width minus the 4 dp conversion. For example, a 400 px container gives
                // 40 px minus that value.
                while (childCount < this.prontest.health) {
                    int n = measuredWidth / 10;
                    int dpToPx = DictionaryUtils.dpToPx(this.prontest.getResources(), 4);
                    View view = new View((Context)this.prontest);
                    // A height of -1 is LayoutParams.MATCH_PARENT, so each bar fills the row's
                    // height.
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(n - dpToPx, -1);
                    int dpToPx2 = DictionaryUtils.dpToPx(this.prontest.getResources(), 2);
                    layoutParams.setMargins(dpToPx2, dpToPx2, dpToPx2, dpToPx2);
                    view.setLayoutParams(layoutParams);
                    view.setBackgroundColor(this.prontest.getResources().getColor(R.color.colorSwitchThumbNormal));
                    viewGroup.addView(view);
                    ++childCount;
                }
                // Extra bars are removed from the last index, so the remaining bars keep their
                // place.
                while (childCount > this.prontest.health) {
                    viewGroup.removeViewAt(childCount - 1);
                    --childCount;
                }
                break;
            }
            case 1: {
                final ActivityProntest activityProntest3 = this.prontest;
                final DatabaseHelper editableDatabase = activityProntest3.database;
                // a26 is the number of words to fetch (default 20). a24 picks the source: 0 the
                // words table, 1 wn_history_new, 2 wn_lwp_new and anything else wn_word_of_day.
                final int int1 = Prefs.getInt((Context)activityProntest3, 20, "a26");
                final MultiAdapter wordFetchTask = new MultiAdapter(29, this);
                final int int2 = Prefs.getInt((Context)activityProntest3, 0, "a24");
                // A new list replaces the old one before any query, so earlier words are dropped
                // even when the fetch is skipped.
                final ArrayList<WordPair> list = (ArrayList<WordPair>)(activityProntest3.words = new ArrayList<WordPair>());
                // With no database, or a count of 0, the list stays empty and g() is still called.
                if (editableDatabase == null || int1 == 0) {
                    wordFetchTask.g();
                    break;
                }
                String s;
                StringBuilder sb;
                String s2;
                if (int2 != 0) {
                    s = "b_meaning";
                    // The alternate tables read b_meaning and skip rows where it is empty, while
                    // the words table keeps only rows with speciality '1'.
                    s2 = " where b_meaning!=''";
                    String str;
                    if (int2 == 1) {
                        str = "wn_history_new";
                    }
                    else if (int2 == 2) {
                        str = "wn_lwp_new";
                    }
                    else {
                        str = "wn_word_of_day";
                    }
                    sb = new StringBuilder("SELECT word,");
                    sb.append(s);
                    sb.append(" FROM ");
                    sb.append(str);
                    sb.append(s2);
                }
                else {
                    s = "meaning";
                    s2 = " where speciality='1'";
                    sb = new StringBuilder("SELECT word,");
                    sb.append(s);
                    sb.append(" FROM ");
                    sb.append("words");
                    sb.append(s2);
                }
                // For example, a24 = 0 and a26 = 20 give SELECT word,meaning FROM words where
                // speciality='1' ORDER BY RANDOM() LIMIT 20.
                sb.append(" ORDER BY RANDOM() LIMIT ");
                sb.append(int1);
                final String string = sb.toString();
                final byte[] key = DictionaryUtils.key;
                final Cursor rawQuery = editableDatabase.rawQuery(string);
                // A null or empty cursor adds nothing; each row becomes a WordPair of column 0 and
                // column 1.
                if (rawQuery != null && rawQuery.moveToFirst()) {
                    do {
                        list.add(new WordPair(rawQuery.getString(0), rawQuery.getString(1)));
                    } while (rawQuery.moveToNext());
                }
                wordFetchTask.g();
                break;
            }
            case 0: {
                this.prontest.refreshDisplay();
                break;
            }
        }
    }
}
