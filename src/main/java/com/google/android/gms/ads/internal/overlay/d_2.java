/*
 * Routes clicks from many screens through one listener: kind picks the branch, and target is cast
 * to that screen's type. The clicked view's tag carries per-row data: a layout index, a suggestion
 * row, a theme tile, a plus or minus sign, a list position or a word. Spelling tiles and word-list
 * buttons are handled in helpers.
 */
package com.google.android.gms.ads.internal.overlay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.solrivo.android.main.activity.ActivitySettingListItem;
import com.solrivo.android.main.activity.ActivitySpellingTest;
import com.solrivo.android.main.activity.BottomSheetActivity;
import com.solrivo.android.main.activity.DictionaryActivity;
import com.solrivo.android.main.activity.SuggestionTypeActivity;
import com.solrivo.android.main.utility.DictionaryUtils;
import com.solrivo.android.main.utility.Prefs;
import com.solrivo.android.main.view.AddAndSubView;
import com.solrivo.android.main.view.CircleCountView;

import app.dictionary.WordPair;
import app.dictionary.fragment.BaseListFragment;
import app.dictionary.fragment.ThemeSettingFragment;
import ui.menu.MenuItem2;

/**
 * The app's click listeners that R8 grouped under this name, selected by kind:
 * 3 verb-list row style (ActivitySettingListItem), 4 spelling-test letter tile, 5 close the word
 * sheet, 7 first-run sheet button, 8 suggestion-type row, 11 word-list row buttons
 * (BaseListFragment), 12 theme grid item (ThemeSettingFragment), 14 circular menu item
 * (MenuItem2), 15 plus/minus of an AddAndSubView.
 */
public final class d_2 implements View.OnClickListener {
    /** Extra of the DictionaryActivity intent sent by a circular menu item (kind 14). */
    public static final String EXTRA_MENU_ACTION = "menu_action";

    public final int kind;
    public final Object target;

    public d_2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        // Unknown kinds fall through the switch, so the click is ignored.
        switch (kind) {
            case 3: {
                // The row tag is the layout index, which VerbListAdapter reads back from k95.
                ActivitySettingListItem activity = (ActivitySettingListItem) target;
                // The tag must be an Integer; a missing tag makes the unboxing throw
                // NullPointerException.
                Prefs.putInt(activity, (Integer) view.getTag(), "k95");
                // RESULT_OK tells the caller that a new style was stored before the screen closes.
                activity.setResult(Activity.RESULT_OK);
                activity.finish();
                return;
            }
            case 4:
                onTileClick((ActivitySpellingTest) target, (CircleCountView) view);
                return;
            case 5:
                // The cross on the full-screen word sheet closes it.
                ((BottomSheetActivity) target).dismissBottomSheet();
                return;
            case 7: {
                // The first-run sheet's button on the home tab: close it and let the user pick the
                // suggestion type.
                BottomSheetActivity activity = (BottomSheetActivity) target;
                activity.dismissBottomSheet();
                activity.startActivity(new Intent(activity, SuggestionTypeActivity.class));
                return;
            }
            case 8: {
                // Row 0 is "No Suggestion" (stored as -1); row n stores suggestion type n-1.
                SuggestionTypeActivity activity = (SuggestionTypeActivity) target;
                // While the screen is loading, taps are ignored, so no choice is stored mid-load.
                if (activity.loading.get()) {
                    return;
                }
                // Example: tag 0 stores -1 and tag 3 stores 2, and the adapter selects that same
                // value.
                int type = (Integer) view.getTag() - 1;
                // Falls back to key "b12" when the activity's type field is null.
                Prefs.putInt(activity, type, activity.type != null ? activity.type : "b12");
                activity.adapter.selectItem(type);
                return;
            }
            case 11:
                onListButtonClick((BaseListFragment) target, view);
                return;
            case 12: {
                // The tag is the grid tile: four layouts per theme (ThemeAdapter), stored as the
                // theme in b52 and the layout in k99 (fixed search) and kl00 (iconic tabs), as
                // ThemeChangerFragment.savePrefs does; the settings screen reports the change to the
                // main screen when it exits.
                ThemeSettingFragment fragment = (ThemeSettingFragment) target;
                int tile = (Integer) view.getTag();
                // Example: tile 7 gives theme 1 (7 / 4), k99 true (7 % 4 = 3, which is at least 2)
                // and kl00 true (7 % 2 = 1); tile 4 gives theme 1 with both false.
                int theme = tile / 4;
                Prefs.putInt(fragment.getActivity(), theme, "b52");
                Prefs.putBoolean(fragment.getActivity(), "k99", tile % 4 >= 2);
                Prefs.putBoolean(fragment.getActivity(), "kl00", tile % 2 == 1);
                // Refreshes the grid so it can reflect the stored choice.
                fragment.adapter.notifyDataSetChanged();
                // colorItems is indexed by theme, so it needs at least tile / 4 + 1 entries.
                DictionaryUtils.showToast(fragment.getActivity(), 0,
                        fragment.colorItems.get(theme).name + " theme selected");
                return;
            }
            case 14: {
                // The floating menu runs outside the app's screens: the main screen opens the item.
                MenuItem2 item = (MenuItem2) target;
                Context context = view.getContext();
                Intent intent = new Intent(context, DictionaryActivity.class);
                intent.putExtra(EXTRA_MENU_ACTION, item.actionId);
                // NEW_TASK lets a non-activity context start the screen; CLEAR_TOP brings an
                // existing DictionaryActivity to the front instead of stacking another one.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(intent);
                return;
            }
            case 15: {
                AddAndSubView counter = (AddAndSubView) target;
                // Any tag other than "+" means minus, and the value never drops below zero.
                if ("+".equals(view.getTag())) {
                    counter.value++;
                } else if (counter.value > 0) {
                    counter.value--;
                }
                // The text is rewritten after both branches, so the label always shows the current
                // value.
                counter.valueText.setText(String.valueOf(counter.value));
                return;
            }
        }
    }

    /**
     * A letter tile: the right next letter fills the next answer cell and hides the tile, the
     * last one scores the word (one point, one more when no wrong tile was tapped); a wrong one
     * shakes the tile.
     */
    private static void onTileClick(ActivitySpellingTest test, CircleCountView tile) {
        String word = test.currentWord();
        // With no answer cells, or with every letter already filled, the tap is ignored.
        if (test.answerCells == null || test.attemptCount >= word.length()) {
            return;
        }
        char letter = tile.text.charAt(0);
        // Letters are compared case-insensitively against the letter expected at position
        // attemptCount.
        if (Character.toLowerCase(letter) != Character.toLowerCase(word.charAt(test.attemptCount))) {
            // A streak of -1 marks the word as having a mistake; the increment below skips
            // negative streaks, so the bonus is lost for this word.
            test.streak = -1;
            test.setAnimation(tile);
            return;
        }
        test.answerCells[test.attemptCount].setText(String.valueOf(letter));
        tile.setVisibility(View.INVISIBLE);
        test.attemptCount++;
        if (test.streak >= 0) {
            test.streak++;
        }
        if (test.attemptCount < word.length()) {
            return;
        }
        int points = 1;
        // Example: "cat" tapped as c, a, t with streak starting at 0 ends at 3, equal to the
        // length, and earns 2 points; a wrong tap sets the streak to -1 and earns 1 point.
        if (test.streak == word.length()) {
            points++;
            test.bonusView.setText("+1 Bonus");
        } else {
            test.bonusView.setText("");
        }
        test.score += points;
        // Both counters and their labels are updated before onAnswerChecked is called.
        test.correctCount++;
        test.correctCountView.setText("" + test.correctCount);
        test.totalScoreView.setText("" + test.score);
        test.onAnswerChecked();
    }

    /** The add/remove/delete/mic buttons of a word-list row; the mic's tag is the word itself. */
    private static void onListButtonClick(BaseListFragment fragment, View view) {
        // The cast assumes the fragment is attached to a DictionaryActivity.
        DictionaryActivity activity = (DictionaryActivity) fragment.getActivity();
        int id = view.getId();
        // Buttons are told apart by view id; an id that matches none of the four does nothing.
        if (id == com.bddroid.android.somali.R.id.mic) {
            // Here the tag is a WordPair, while the delete button's tag is an Integer position.
            WordPair pair = (WordPair) view.getTag();
            activity.speakCoupled(pair.english, pair.meaning);
        } else if (id == com.bddroid.android.somali.R.id.add) {
            activity.onHistoryAddToFavoriteClick(view);
        } else if (id == com.bddroid.android.somali.R.id.remove) {
            activity.onRemoveFromFavoriteClick(view);
        } else if (id == com.bddroid.android.somali.R.id.del) {
            fragment.adapter.onRemove((Integer) view.getTag());
        }
    }
}
