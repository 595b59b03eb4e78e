/*
 * Keeps a WallpaperEngine's cached settings in step with SharedPreferences by re-reading only the
 * key that changed and storing the result on the engine. Keys are compared exactly, so upper-case
 * and lower-case prefixes name different keys, and each check is independent of the others. Some
 * keys also push the new value into the engine's paints, or trigger a recalculation or a call to
 * loadPreferences.
 */
package app.settings;

import android.content.SharedPreferences;

import com.solrivo.android.main.utility.DictionaryUtils;
import com.solrivo.android.main.utility.Prefs;

public final class SettingsListener implements SharedPreferences.OnSharedPreferenceChangeListener {
    public final WallpaperEngine owner;

    public SettingsListener(WallpaperEngine engine) {
        this.owner = engine;
    }

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // A null key matches none of the checks, so it leaves the engine unchanged.
        if (key == null) return;

        WallpaperEngine engine = owner;

        if ("K12".equals(key)) {
            // Prefs.getInt takes the default before the key, here and below; the default size is
            // the one computed to fit the sample string. Line height is measured only after all
            // three paints have the new size.
            engine.textSize = Prefs.getInt(
                engine.service.getApplicationContext(),
                DictionaryUtils.computeFittingTextSize(engine.service.getApplicationContext(),
                    "destroy completely; damage irreparably;destroy"),
                "K12"
            );
            engine.textPaint.setTextSize(engine.textSize);
            engine.meaningPaint.setTextSize(engine.textSize);
            engine.titlePaint.setTextSize(engine.textSize);
            engine.measureLineHeight();
        }
        if ("K8".equals(key)) {
            // The stored spacing is scaled by ten, so a stored 2 becomes a margin of 20.
            engine.topMargin = Prefs.getInt(engine.service.getApplicationContext(),
                Prefs.getDefaultSpacing(engine.service.getApplicationContext()), "K8") * 10;
        }
        if ("K9".equals(key)) {
            engine.bottomMargin = Prefs.getInt(engine.service.getApplicationContext(), 2, "K9") * 10;
        }
        if ("K10".equals(key)) {
            engine.backgroundColor = Prefs.getInt(engine.service.getApplicationContext(), -16777216, "K10");
        }
        if ("K11".equals(key)) {
            engine.textColor = Prefs.getInt(engine.service.getApplicationContext(), -1, "K11");
            // The title paint keeps its own color, which is set from k39.
            engine.meaningPaint.setColor(engine.textColor);
            engine.textPaint.setColor(engine.textColor);
        }
        if ("k39".equals(key)) {
            engine.titleColor = Prefs.getInt(engine.service.getApplicationContext(), -1, "k39");
            engine.titlePaint.setColor(engine.titleColor);
        }
        if ("K4".equals(key)) {
            engine.showDetails = Prefs.getBoolean(engine.service.getApplicationContext(), "K4", false);
        }
        if ("K1".equals(key)) {
            engine.showDescription = Prefs.getBoolean(engine.service.getApplicationContext(), "K1", false);
        }
        if ("K2".equals(key)) {
            engine.showSynonyms = Prefs.getBoolean(engine.service.getApplicationContext(), "K2", false);
        }
        if ("K3".equals(key)) {
            engine.showAntonyms = Prefs.getBoolean(engine.service.getApplicationContext(), "K3", false);
        }
        if ("k34".equals(key)) {
            Prefs.getInt(engine.service.getApplicationContext(), 8, "k34");
            engine.getClass();
        }
        if ("k35".equals(key)) {
            Prefs.getInt(engine.service.getApplicationContext(), 8, "k35");
            engine.getClass();
        }
        if ("K24".equals(key)) {
            engine.k24Value = Prefs.getInt(engine.service.getApplicationContext(), 5, "K24");
            // A stored 0 is replaced by 50, and a missing value falls back to 5, so the field
            // never stays at 0; K5, K6 and K7 follow the same rule.
            if (engine.k24Value == 0) engine.k24Value = 50;
        }
        if ("K5".equals(key)) {
            engine.k5Value = Prefs.getInt(engine.service.getApplicationContext(), 5, "K5");
            if (engine.k5Value == 0) engine.k5Value = 50;
        }
        if ("K6".equals(key)) {
            engine.k6Value = Prefs.getInt(engine.service.getApplicationContext(), 5, "K6");
            if (engine.k6Value == 0) engine.k6Value = 50;
        }
        if ("K7".equals(key)) {
            engine.k7Value = Prefs.getInt(engine.service.getApplicationContext(), 5, "K7");
            if (engine.k7Value == 0) engine.k7Value = 50;
        }
        if ("K13".equals(key)) {
            // An empty default word makes DeferredAction's mode 1 advance to the next word.
            engine.word = Prefs.getString(engine.service.getApplicationContext(), "K13", "");
        }
        if ("k31".equals(key)) {
            engine.useBackgroundImage = Prefs.getBoolean(
                engine.service.getApplicationContext(), "k31", Prefs.getDefaultImageBackground(engine.service.getApplicationContext()));
        }
        if ("k101".equals(key)) {
            engine.tableName = DictionaryUtils.getWordTableName(engine.service.getApplicationContext());
            // Clearing the word after the table name changes makes the next mode 1 step advance
            // instead of keeping a word from the previous table.
            engine.word = null;
        }
        if ("k102".equals(key)) {
            engine.tableName = DictionaryUtils.getWordTableName(engine.service.getApplicationContext());
            engine.word = null;
        }
        if ("screenon".equals(key)) {
            engine.screenOn = Prefs.getBoolean(engine.service.getApplicationContext(), "screenon", false);
        }
        if ("eachinterval".equals(key)) {
            engine.eachInterval = Prefs.getBoolean(engine.service.getApplicationContext(), "eachinterval", true);
        }
        if ("timetotal".equals(key)) {
            // The value is stored in seconds and kept in milliseconds, so the default 10 becomes
            // 10000.
            engine.interval = Prefs.getInt(engine.service.getApplicationContext(), 10, "timetotal") * 1000;
        }
        if ("swiping".equals(key)) {
            engine.swiping = Prefs.getBoolean(engine.service.getApplicationContext(), "swiping", true);
        }
        if ("K14".equals(key)) {
            // K14 calls loadPreferences rather than reading a single value.
            engine.loadPreferences();
        }
    }
}
