/*
 * Reads the total and four category flags from Prefs and hands them to distribute; the time-window
 * fields keep the base-class defaults.
 */
package app.dictionary;

import android.content.Context;

import com.solrivo.android.main.utility.Prefs;

public final class StandardDistributor extends ItemDistributor {

    public StandardDistributor(Context ctx) {
        super(ctx);
    }

    @Override
    public final void loadConfig(Context mContext) {
        // Each boolean becomes weight 1 or 0; with only a12 on, distribute gives the whole total
        // to primaryCount.
        int totalWordsShow = Prefs.getInt(mContext, 20, "k51");
        distribute(totalWordsShow,
                Prefs.getBoolean(mContext, "a12", true) ? 1 : 0,
                Prefs.getBoolean(mContext, "a13", false) ? 1 : 0,
                Prefs.getBoolean(mContext, "a14", false) ? 1 : 0,
                Prefs.getBoolean(mContext, "a15", false) ? 1 : 0
        );
    }
}
