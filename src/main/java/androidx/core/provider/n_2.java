/*
 * Holds five captured values and a kind so background work can return to the activity's UI thread:
 * run() does nothing itself except post an ActionRunnable built from the kind and this holder.
 */
package androidx.core.provider;

import com.solrivo.android.main.activity.ActionRunnable;
import com.solrivo.android.main.activity.DictionaryActivity;

/**
 * The app's Runnable that R8 placed under this name (not a core class). Kind 7, started off the UI
 * thread with (DictionaryActivity v, subject d, behaviour q, word t, meaning u): hands the e-mail
 * with the attached list of edited words to ActionRunnable 7 on the UI thread.
 */
public final class n_2 implements Runnable {
    public final Object v;
    public final Object d;
    public final Object q;
    public final Object t;
    public final Object u;
    public final int kind;

    public n_2(Object v, Object d, Object q, Object t, Object u, int kind) {
        this.v = v;
        this.d = d;
        this.q = q;
        this.t = t;
        this.u = u;
        this.kind = kind;
    }

    /**
     * v must be a DictionaryActivity, or the cast throws ClassCastException.
     */
    @Override
    public void run() {
        ((DictionaryActivity) v).runOnUiThread(new ActionRunnable(kind, this));
    }
}
