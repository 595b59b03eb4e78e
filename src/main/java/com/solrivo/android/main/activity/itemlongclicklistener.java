package com.solrivo.android.main.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import com.solrivo.android.main.utility.DictionaryUtils;

import app.dictionary.ExtendedWordPair;

/** Mode 0: a long press on a GRE word row copies the word (the row's tag is its list index). */
public final class itemlongclicklistener implements View.OnLongClickListener {
    public final int mode;
    public final GREListActivity activity;

    public itemlongclicklistener(int mode, GREListActivity activity) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public boolean onLongClick(View row) {
        ExtendedWordPair pair = (ExtendedWordPair) activity.adapter.words.get((Integer) row.getTag());
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("word", pair.english));
        DictionaryUtils.showToast(activity, 0, pair.english + " copied");
        return true;
    }
}
