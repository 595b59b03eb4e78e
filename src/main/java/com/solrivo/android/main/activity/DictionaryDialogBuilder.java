/*
 * Holds the text and mode for one of DictionaryActivity's option dialogs and acts on the button
 * the user presses. Callers may set the fields in any order, because onBuild copies them into the
 * base builder only just before building, and onBuildDone sets contentView once the Dialog exists.
 * A negative click reports the selection through activity.onDialogClosed. A positive click first
 * offers the selection to activity.handleDialogResult and runs this class's own case for the mode
 * only when that returns false.
 */
package com.solrivo.android.main.activity;

import android.widget.DatePicker;
import android.widget.Toast;

import com.bddroid.android.somali.R;
import android.content.Context;
import android.view.View;

import com.rey.material.app.Dialog;
import com.rey.material.app.DialogFragment;
import com.rey.material.app.SimpleDialog;
import com.solrivo.android.main.utility.AppSettings;
import com.solrivo.android.main.utility.Prefs;

import adapter.AdBaseAdapter;
import adapter.HistoryAdapter2;
import app.dictionary.fragment.BaseListFragment;

import static com.solrivo.android.main.utility.DictionaryUtils.datePickerToDayStartMillis;
import static com.solrivo.android.main.utility.DictionaryUtils.datePickerToEndOfDayMillis;
import static com.solrivo.android.main.utility.DictionaryUtils.showToast;

/**
 * DictionaryActivity's option dialogs (ids: 1 word limit, 2 clear all, 5 minimum word length, 6/7
 * date range, 8 session, 11 sort, 14 voice choice): the screen fills the fields, the builder
 * applies the choice on OK.
 */
public class DictionaryDialogBuilder extends SimpleDialog.Builder {
    /**
     * The screen that opened the dialog; every action reads or updates its fragments, adapters and
     * settings.
     */
    public final DictionaryActivity activity;
    /**
     * Chooses the switch case that runs on OK, and is passed back to the activity for both
     * buttons.
     */
    public final int mode;
    public CharSequence title;
    public CharSequence positiveText;
    public CharSequence negativeText;
    public CharSequence message;
    /** 1: a message dialog (otherwise a single-choice list or the content view). */
    public int messageType;
    public View contentView;

    /**
     * Sets single-choice labels with the given index preselected; getSelectedIndex later reads the
     * user's pick.
     */
    public final void setItems(CharSequence[] labels, int selected) {
        items(labels, selected);
    }

    /**
     * message is applied only when messageType is 1; otherwise the body comes from the list items
     * or from contentView.
     */
    @Override
    protected Dialog onBuild(Context context, int style) {
        title(title);
        positiveAction(positiveText);
        negativeAction(negativeText);
        if (messageType == 1) {
            message(message);
        }
        return super.onBuild(context, style);
    }

    @Override
    protected void onBuildDone(Dialog dialog) {
        super.onBuildDone(dialog);
        if (contentView != null) {
            dialog.contentView(contentView);
        }
    }


    @Override
    public final void onNegativeActionClicked(DialogFragment dialog) {
        super.onNegativeActionClicked(dialog);
        // The selection is reported even on cancel, so the activity learns both which dialog
        // closed and what was selected.
        int selected = getSelectedIndex();
        activity.onDialogClosed(mode, selected);
    }

    public DictionaryDialogBuilder(DictionaryActivity activity, int style, int mode) {
        super(style);
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public final void onPositiveActionClicked(DialogFragment simpleDialogFragment) {
        super.onPositiveActionClicked(simpleDialogFragment);
        int selectedOption = this.getSelectedIndex();

        // If handleDialogResult returns true, the activity has already dealt with the choice and
        // none of the cases below run.
        if (!activity.handleDialogResult(this.mode, selectedOption)) {
            switch (mode) {
                case 14: {
                    // When nothing is picked the index is negative, so 0, the first voice result,
                    // is used instead.
                    if (selectedOption < 0) {
                        selectedOption = 0;
                    }
                    {
                        int itemObjectIndex = selectedOption;
                        // Sends the chosen voice result to the search for the current tab: the
                        // dictionary and word-search tabs go to their fragments when those exist,
                        // and any other tab goes to homeFragment. Nothing happens when viewPager
                        // is null.
                        if (activity.viewPager != null) {
                            int tab = activity.viewPager.getCurrentItem();
                            if (tab == DictionaryActivity.TAB_DICTIONARY) {
                                if (activity.dictionaryFragment != null) {
                                    activity.dictionaryFragment.searchWord(activity.voiceResults[itemObjectIndex].toString());
                                }
                            } else if (tab == DictionaryActivity.TAB_WORD_SEARCH) {
                                if (activity.wordSearchFragment != null) {
                                    activity.wordSearchFragment.searchWord(activity.voiceResults[itemObjectIndex].toString());
                                }
                            } else {
                                activity.homeFragment.submitQuery(activity.voiceResults[itemObjectIndex].toString());
                            }
                        }
                    }
                }
                break;
                case 8: {
                    int itemIndex = selectedOption;
                    AdBaseAdapter adapter = activity.getCurrentAdapter();
                    if (adapter != null) {
                        HistoryAdapter2 adapter1 = (HistoryAdapter2) adapter;
                        // Assumes the current adapter is a HistoryAdapter2; any other type throws
                        // ClassCastException. List index 0 becomes selectedSession -1, so for
                        // example item 3 sets session 2.
                        adapter1.selectedSession = itemIndex - 1;
                        adapter1.positionOffset = adapter1.positionOffset;
                        adapter1.onPause();
                        adapter1.clearAds();
                    }
                }
                break;
                case 2: {
                    AdBaseAdapter adapter = activity.getCurrentAdapter();
                    if (adapter != null) {
                        // After onRefresh on the current adapter, the history fragment's adapter
                        // also clears its ads, even when another tab is showing.
                        adapter.onRefresh();
                        BaseListFragment fragment = activity.historyFragment;
                        HistoryAdapter2 adapter2 = null;
                        if (fragment != null) {
                            adapter2 = (HistoryAdapter2) fragment.adapter;
                        }
                        if (adapter2 != null) {
                            adapter2.clearAds();
                        }
                    }
                }
                break;
                case 11: {
                    int itemIndex = selectedOption;
                    AdBaseAdapter adapter = activity.getCurrentAdapter();
                    if (adapter != null) {
                        // Applies the sort choice, then refreshes the fragment's sort label to
                        // match it.
                        adapter.onSelect(itemIndex);
                        BaseListFragment fragment = activity.getCurrentFragment();
                        if (fragment != null) {
                            fragment.updateSortLabel();
                        }
                    }
                }
                break;
                case 1: {
                    int itemIndex = selectedOption;
                    // Stores the raw index under K28; the limit is 5 per step, so index 0 gives 5
                    // and index 3 gives 20.
                    Prefs.putInt(activity.getApplicationContext(), itemIndex, "K28");
                    activity.wordLimit = 5 * (1 + itemIndex);
                    activity.updateWordsLimitText();
                    if (activity.suggestionAdapter != null) {
                        // The cached suggestions were built for the old limit, so they are cleared
                        // and the list is redrawn.
                        activity.suggestionAdapter.clear();
                        activity.suggestionAdapter.notifyDataSetChanged();
                    }
                }

                {
                    {
                        // After the case body, settings are reloaded and the limit is read back
                        // from K28 with a default of 0, which gives the value just stored.
                        AppSettings.getInstance(activity).loadPreferences(activity);
                        activity.suggestionType = Prefs.getInt(activity,
                                Prefs.defaultSuggestionType, "b12");
                        activity.wordLimit = 5 * (1 + Prefs.getInt(activity, 0, "K28"));
                    }
                }
                break;
                case 6:
                    // Index 8 opens dialog 7 to pick a custom date range; any other index is
                    // stored directly as positionOffset.
                    if (selectedOption == 8) {
                        this.activity.showOptionsDialog(7);
                    } else {
                        AdBaseAdapter adapterFouth = activity.getCurrentAdapter();
                        int filterIndex = selectedOption;
                        if (adapterFouth != null) {
                            adapterFouth.positionOffset = filterIndex;
                            adapterFouth.onPause();
                            adapterFouth.clearAds();
                            BaseListFragment fragment = activity.getCurrentFragment();
                            if (fragment != null) {
                                fragment.updateSubtitle();
                            }
                        }
                    }
                    break;
                case 7: {
                    long timeFrom;
                    DatePicker dp = (DatePicker) activity.sheetView.findViewById(R.id.date_from);
                    timeFrom = datePickerToDayStartMillis(dp);
                    long timeTo;

                    dp = (DatePicker) activity.sheetView.findViewById(R.id.date_to);
                    timeTo = datePickerToEndOfDayMillis(dp);
                    // Both dates come from the pickers in sheetView; if the end is before the
                    // start, only a toast appears and the adapter is left unchanged.
                    if (timeTo < timeFrom) {
                        showToast(activity, Toast.LENGTH_LONG, "Invalid time range, end date less than start date!!");
                    } else {
                        AdBaseAdapter adapter1 = activity.getCurrentAdapter();
                        if (adapter1 != null) {
                            // Offset 8 is the same index that case 6 uses to open this dialog, so
                            // the custom range is recorded under that entry.
                            adapter1.positionOffset = 1 + 7;
                            adapter1.onProgress(timeFrom, timeTo);
                            adapter1.clearAds();
                            BaseListFragment fragment = activity.getCurrentFragment();
                            if (fragment != null) {
                                fragment.updateSubtitle();
                            }
                        }
                    }
                }
                break;
                case 5: {
                    // A negative selection is stored as 0 under k78.
                    if (selectedOption < 0) {
                        selectedOption = 0;
                    }
                    Prefs.putInt(activity.getApplicationContext(),
                            selectedOption, "k78");
                    // The current adapter is handed to a ClearRunnable on a new thread, but only
                    // when scanFragment exists.
                    if (activity.scanFragment != null) {
                        AdBaseAdapter adapter1 = activity.getCurrentAdapter();
                        if (adapter1 != null) {
                            new Thread(new ClearRunnable(adapter1, 0)).start();
                        }
                    }
                }
                break;
            }
        }

    }
}
