/*
 * Does the same weighted split as StandardDistributor, but reads keys a25 and a21 to a23 and
 * always passes 0 for the remainder category, so remainderCount stays 0. It also sets the time
 * window, either from a preset range number through DictionaryUtils.getDateRange or from a custom
 * "start:end" string.
 */
package app.dictionary;

import android.content.Context;

import com.google.android.gms.internal.ads.e_2;
import com.solrivo.android.main.utility.DictionaryUtils;
import com.solrivo.android.main.utility.Prefs;

public final class TimedDistributor extends ItemDistributor {

    public TimedDistributor(Context ctx) {
        super(ctx);
    }

    @Override
    public final void loadConfig(Context mContext) {
        int totalWordsShow = Prefs.getInt(mContext, 20, "a25");
        distribute(totalWordsShow,
                Prefs.getBoolean(mContext, "a21", true) ? 1 : 0,
                Prefs.getBoolean(mContext, "a22", false) ? 1 : 0,
                Prefs.getBoolean(mContext, "a23", false) ? 1 : 0,
                0
        );
        // Any value up to 7, including negatives, selects a preset, and its a and b fields become
        // the window start and end.
        int dateRangeType = Prefs.getInt(mContext, 0, "b62");
        if (dateRangeType <= 7) {
            e_2 dateRange = DictionaryUtils.getDateRange(dateRangeType);
            this.lastLoadTime = dateRange.a;
            this.expiresAt = dateRange.b;
        } else {
            // Custom range stored as "start:end"
            String defVal = "0:" + System.currentTimeMillis() + "10000";
            String tmp = Prefs.getString(mContext, "b63", defVal);
            // If the stored string has no colon, parts[1] throws ArrayIndexOutOfBoundsException,
            // and non-numeric parts throw NumberFormatException; neither is caught, so the
            // exception leaves the constructor.
            String[] parts = tmp.split(":");
            this.lastLoadTime = Long.parseLong(parts[0]);
            this.expiresAt = Long.parseLong(parts[1]);
        }
    }
}
