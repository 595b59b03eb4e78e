/*
 * Serves the dictionary screen through four callback interfaces, with the mode chosen at
 * construction deciding which branch a shared method takes. A favourite add or remove result
 * refreshes the affected list adapters and then reports the word count. onStart shows the loading
 * indicator, onResult(Object) reports loading done and onEnd hides it. A successful install starts
 * the installed screen by explicit class name, and a back key closes the search box.
 */
package com.solrivo.android.main.activity;

import android.content.Intent;
import android.view.KeyEvent;

import java.util.List;

import adapter.FavoriteAdapter;
import adapter.HistoryAdapter2;
import adapter.PagedWordAdapter;
import callback.ActionCallback;
import callback.ResultCallback;
import com.solrivo.android.main.utility.DictionaryUtils;
import app.dictionary.fragment.BaseListFragment;
import listener.KeyEventListener;
import tasks.TaskListener;

/**
 * Favourite result, back key and install callbacks for the dictionary screen; mode 3 marks an add,
 * any other mode a remove, and mode 0 picks the OCR install target. An install shows the loading
 * dialog while it runs, as ToolLauncher's do.
 */
public final class DictionaryCallbacks implements ResultCallback, KeyEventListener, ActionCallback, TaskListener {
    public final int mode;
    public final DictionaryActivity activity;

    public DictionaryCallbacks(final DictionaryActivity activity, final int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onResult(final Object... array) {
        switch (this.mode) {
            case 3: {
                // array[0] must be a List or null; a null or empty list skips the adapter refresh
                // but still reaches showWordCount.
                final List list = (List) array[0];
                final DictionaryActivity activity = this.activity;
                if (list != null && list.size() != 0) {
                    final BaseListFragment favoriteFragment = activity.favoriteFragment;
                    PagedWordAdapter adapter;
                    if (favoriteFragment == null) {
                        adapter = null;
                    }
                    else {
                        adapter = (FavoriteAdapter) favoriteFragment.adapter;
                    }
                    if (adapter != null) {
                        // An add refreshes only the favourite adapter; the history adapter is
                        // refreshed only in the remove branch below.
                        adapter.clearAds();
                    }
                }
                DictionaryActivity.showWordCount(activity, list, "added to favorite");
                return;
            }
            default: {
                final List list = (List) array[0];
                final DictionaryActivity activity = this.activity;
                PagedWordAdapter historyAdapter = null;
                if (list != null && list.size() != 0) {
                    final BaseListFragment favoriteFragment = activity.favoriteFragment;
                    PagedWordAdapter favoriteAdapter;
                    if (favoriteFragment == null) {
                        favoriteAdapter = null;
                    }
                    else {
                        favoriteAdapter = (FavoriteAdapter) favoriteFragment.adapter;
                    }
                    if (favoriteAdapter != null) {
                        favoriteAdapter.clearAds();
                    }
                }
                // A remove refreshes the history adapter even when the list is null or empty,
                // unlike the favourite adapter.
                final BaseListFragment historyFragment = activity.historyFragment;
                if (historyFragment != null) {
                    historyAdapter = (HistoryAdapter2) historyFragment.adapter;
                }
                if (historyAdapter != null) {
                    historyAdapter.clearAds();
                }
                DictionaryActivity.showWordCount(activity, list, "removed from favorite");
                return;
            }
        }
    }

    @Override
    public void onStart() {
        // onEnd is the only hideLoading call here, so the indicator clears only if onEnd follows
        // this onStart.
        activity.showLoading();
    }

    @Override
    public void onResult(Object result) {
        activity.onLoaded();
    }

    @Override
    public void onEnd() {
        activity.hideLoading();
    }

    @Override
    public void onKeyEvent(final KeyEvent keyEvent) {
        try {
            // 4 is KeyEvent.KEYCODE_BACK; an exception from closeSearch is printed instead of
            // reaching the key dispatcher.
            if (keyEvent.getKeyCode() == 4) {
                this.activity.closeSearch();
            }
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onSuccess() {
        switch (this.mode) {
            case 0: {
                try {
                    // The capture screen is started by explicit package and class name, so it must
                    // exist in that package; otherwise startActivityForResult throws
                    // ActivityNotFoundException, which is printed and dropped, and nothing returns
                    // with request code 116.
                    final Intent i = new Intent();
                    i.setClassName("com.bddroid.android.somali", "com.google.android.gms.samples.vision.ocrreader.OcrCaptureActivity");
                    // Extras ask the capture screen for autofocus on and flash off.
                    i.putExtra("AutoFocus", true);
                    i.putExtra("UseFlash", false);
                    this.activity.startActivityForResult(i, 116);
                }
                catch (Exception ex) {
                    ex.printStackTrace();
                }
                return;
            }
            default: {
                try {
                    final Intent i = new Intent();
                    // Other modes open the translation screen the same way but expect no result; a
                    // launch failure is dropped without logging.
                    i.setClassName("com.bddroid.android.somali", "com.solrivo.android.module_translation.activity.TranslationActivity");
                    this.activity.startActivity(i);
                }
                catch (Exception ex2) {}
                return;
            }
        }
    }

    @Override
    public void onError(final Exception ex) {
        // Both branches show the same network failure toast, so the mode does not change what the
        // user sees.
        switch (this.mode) {
            case 0: {
                DictionaryUtils.showToast(this.activity, 1, "Failed to install. Please check network connection");
                return;
            }
            default: {
                DictionaryUtils.showToast(this.activity, 1, "Failed to install. Please check network connection");
                return;
            }
        }
    }
}
