/*
 * Live wallpaper service that creates a WallpaperEngine and, on destruction, unregisters the
 * engine's preference listener from the default shared preferences. describeCurrentWord builds a
 * status line from the stored "k102" setting: with the initial value 0 it reports that no word is
 * listed, otherwise it adds the range bounds and the label at that index.
 */
package com.solrivo.android.main.dynamic;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.service.wallpaper.WallpaperService;

import com.google.android.gms.internal.ads.e_2;
import com.solrivo.android.main.utility.Prefs;
import com.solrivo.android.main.utility.DictionaryUtils;

import app.settings.WallpaperEngine;

public class LiveService extends WallpaperService {

    public static final int INITIAL_VALUE = 0;
    public WallpaperEngine engine;

    /**
     * Example: stored 0 gives "No <list name> word is listed"; stored 2 adds " from <a> to <b> -
     * (<label 2>)". The stored value indexes the label array directly, so it must be within its
     * length.
     */
    public static String describeCurrentWord(LiveService service) {
        int set = Prefs.getInt(service.getApplicationContext(), INITIAL_VALUE, "k102");
        String s = "No " + DictionaryUtils.getListName(service.getApplicationContext()) + " word is listed";

        if (set != INITIAL_VALUE) {
            CharSequence[] strictLevels = DictionaryUtils.getRangeLabels();

            e_2 range = DictionaryUtils.getRange(set);
            s += " from " + DictionaryUtils.formatBound(service.getApplicationContext(), range.a) + " to " + DictionaryUtils.formatBound(service.getApplicationContext(), range.b);
            s += " - (" + strictLevels[set] + ")";
        }
        return s;
    }

    @Override
    public final Engine onCreateEngine() {
        // Kept in a field so onDestroy can reach its listener; each call replaces it, so only the
        // latest engine's listener is unregistered.
        engine = new WallpaperEngine(this);
        return engine;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

        // Null when no engine was ever created, leaving nothing to unregister.
        if (engine == null) {
            return;
        }

        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        try {
            // Exceptions are logged and not rethrown, so destruction continues.
            sharedPref.unregisterOnSharedPreferenceChangeListener(engine.preferenceListener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
