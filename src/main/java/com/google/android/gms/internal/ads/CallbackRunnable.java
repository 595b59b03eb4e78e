/*
 * Shows the toast that follows a word-list long press. run() unwraps the TaskDispatcher in target
 * and reads its WordPair payload. It then goes from the dispatcher's target LongClickHandler to
 * its WordListFragment to reach the activity, and flag picks the added or the removed wording.
 */
package com.google.android.gms.internal.ads;

import android.app.Activity;
import android.widget.Toast;

import com.solrivo.android.main.activity.LongClickHandler;
import com.solrivo.android.main.utility.DictionaryUtils;

import app.dictionary.WordPair;
import app.dictionary.fragment.TaskDispatcher;
import app.dictionary.fragment.WordListFragment;

/**
 * The UI step after background work, run on the main thread (an R8-merged group; the package name
 * is borrowed). Kind 5: a word-list long press toggled the word's favourite state; `flag` is the
 * new state.
 */
public final class CallbackRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final boolean flag;

    public CallbackRunnable(int kind, Object target, boolean flag) {
        this.kind = kind;
        this.target = target;
        this.flag = flag;
    }

    @Override
    public void run() {
        TaskDispatcher task = (TaskDispatcher) target;
        WordPair pair = (WordPair) task.payload;
        Activity activity = ((WordListFragment) ((LongClickHandler) task.target).target).getActivity();
        // The fragment may have left its activity by the time this runs, so getActivity() can
        // return null; in that case no toast is shown.
        if (activity != null) {
            DictionaryUtils.showToast(activity, Toast.LENGTH_LONG, "\"" + pair.english + "\""
                    + (flag ? " added to favorite" : " removed from favorite"));
        }
    }
}
