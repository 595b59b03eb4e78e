/*
 * Sets text-to-speech languages for the bottom-sheet screen. Mode 0 sets the primary engine's
 * language through the dictionary utilities. Any other mode matches the app's simplified name
 * against the known language names and sets the secondary engine to the locale at the same index.
 */
package com.solrivo.android.main.activity;

import java.util.Locale;

import com.solrivo.android.main.utility.DictionaryUtils;
import com.solrivo.android.main.utility.Prefs;

public final class LanguageRunnable implements Runnable {
    public final int mode;
    public final BottomSheetActivity activity;

    public LanguageRunnable(final BottomSheetActivity activity, final int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0: {
                final BottomSheetActivity activity2 = this.activity;
                DictionaryUtils.setSpeechLanguage(activity2.primaryTts, activity2);
                return;
            }
            default: {
                final BottomSheetActivity activity = this.activity;
                try {
                    final String[] languageCodes = Prefs.languageCodes;
                    final String simplifiedAppName = DictionaryUtils.getSimplifiedAppName();
                    int i = 0;
                    int n = 0;
                    // Scans the first 104 entries, so both language arrays need at least that
                    // many; only the stored name is lowercased, not the app name. With no match n
                    // stays 0 and the first code is used; a match at index 5 selects
                    // languageCodes[5].
                    while (i < 104) {
                        if (Prefs.languageNames[i].toLowerCase().equals(simplifiedAppName)) {
                            n = i;
                            break;
                        }
                        ++i;
                    }
                    activity.secondaryTts.setLanguage(new Locale(languageCodes[n]));
                    return;
                }
                catch (Exception ex) {
                    ex.printStackTrace();
                }
                return;
            }
        }
    }
}
