package com.solrivo.android.main.activity;

import android.widget.DatePicker;
import android.widget.Toast;

import com.bddroid.android.somali.R;
import com.rey.material.app.SimpleDialog$Builder;
import com.solrivo.android.main.utility.AppSettings;
import com.solrivo.android.main.utility.Prefs;

import adapter.AdBaseAdapter;
import adapters.GroupWordAdapter;
import dialogs.SimpleDialogFragment;
import app.dictionary.fragment.WordListFragment;

import static com.solrivo.android.main.utility.DictionaryUtils.datePickerToDayStartMillis;
import static com.solrivo.android.main.utility.DictionaryUtils.datePickerToEndOfDayMillis;
import static com.solrivo.android.main.utility.DictionaryUtils.showToast;

class DictionaryDialogBuilder extends SimpleDialog$Builder {
    public final DictionaryActivity activity;
    public final int mode;


    @Override
    public final void c(SimpleDialogFragment dialog) {
        super.c(dialog);
        int selected = g();
        activity.onDialogClosed(mode, selected);
    }

    public DictionaryDialogBuilder(DictionaryActivity activity, int style, int mode) {
        super(style);
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public final void d(SimpleDialogFragment simpleDialogFragment) {
        super.d(simpleDialogFragment);
        int selectedOption = this.g();

        if (!activity.handleDialogResult(this.mode, selectedOption)) {
            switch (mode) {
                case 14: {
                    if (selectedOption < 0) {
                        selectedOption = 0;
                    }
                    {
                        int itemObjectIndex = selectedOption;
                        if (activity.pager != null) {
                            int tab = activity.pager.getCurrentItem();
                            if (tab == DictionaryActivity.TAB_BASIC) {
                                if (activity.basicFragment != null) {
                                    activity.basicFragment.searchWord(activity.speechChoices[itemObjectIndex].toString());
                                }
                            } else if (tab == DictionaryActivity.TAB_SYNONYM) {
                                if (activity.synonymFragment != null) {
                                    activity.synonymFragment.searchWord(activity.speechChoices[itemObjectIndex].toString());
                                }
                            } else {
                                activity.homeFragment.search(activity.speechChoices[itemObjectIndex].toString());
                            }
                        }
                    }
                }
                break;
                case 8: {
                    int itemIndex = selectedOption;
                    AdBaseAdapter adapter = activity.getCurrentAdapter();
                    if (adapter != null) {
                        GroupWordAdapter adapter1 = (GroupWordAdapter) adapter;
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
                        adapter.onRefresh();
                        WordListFragment fragment = activity.historyFragment;
                        GroupWordAdapter adapter2 = null;
                        if (fragment != null) {
                            adapter2 = (GroupWordAdapter) fragment.adapter;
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
                        adapter.setSortBy(itemIndex);
                        WordListFragment fragment = activity.getCurrentFragment();
                        if (fragment != null) {
                            fragment.refreshList();
                        }
                    }
                }
                break;
                case 1: {
                    int itemIndex = selectedOption;
                    Prefs.putInt(activity.getApplicationContext(), itemIndex, "K28");
                    activity.wordLimit = 5 * (1 + itemIndex);
                    activity.updateWordsLimitText();
                    if (activity.suggestionAdapter != null) {
                        activity.suggestionAdapter.clear();
                        activity.suggestionAdapter.notifyDataSetChanged();
                    }
                }

                {
                    {
                        AppSettings.getInstance(activity).loadPreferences(activity);
                        activity.suggestionType = Prefs.getInt(activity,
                                Prefs.defaultSuggestionType, "b12");
                        activity.wordLimit = 5 * (1 + Prefs.getInt(activity, 0, "K28"));
                    }
                }
                break;
                case 6:
                    if (selectedOption == 8) {
                        this.activity.openDialog(7);
                    } else {
                        AdBaseAdapter adapterFouth = activity.getCurrentAdapter();
                        int filterIndex = selectedOption;
                        if (adapterFouth != null) {
                            adapterFouth.positionOffset = filterIndex;
                            adapterFouth.onPause();
                            adapterFouth.clearAds();
                            WordListFragment fragment = activity.getCurrentFragment();
                            if (fragment != null) {
                                fragment.updateSubtitle();
                            }
                        }
                    }
                    break;
                case 7: {
                    long timeFrom;
                    DatePicker dp = (DatePicker) activity.dialogView.findViewById(R.id.date_from);
                    timeFrom = datePickerToDayStartMillis(dp);
                    long timeTo;

                    dp = (DatePicker) activity.dialogView.findViewById(R.id.date_to);
                    timeTo = datePickerToEndOfDayMillis(dp);
                    if (timeTo < timeFrom) {
                        showToast(activity, Toast.LENGTH_LONG, "Invalid time range, end date less than start date!!");
                    } else {
                        AdBaseAdapter adapter1 = activity.getCurrentAdapter();
                        if (adapter1 != null) {
                            adapter1.positionOffset = 1 + 7;
                            adapter1.onProgress(timeFrom, timeTo);
                            adapter1.clearAds();
                            WordListFragment fragment = activity.getCurrentFragment();
                            if (fragment != null) {
                                fragment.updateSubtitle();
                            }
                        }
                    }
                }
                break;
                case 5: {
                    if (selectedOption < 0) {
                        selectedOption = 0;
                    }
                    Prefs.putInt(activity.getApplicationContext(),
                            selectedOption, "k78");
                    if (activity.wordsFragment != null) {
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
