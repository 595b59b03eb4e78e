/*
 * Runs one of three settings-screen jobs, chosen by the action code. Code 0 starts the activity's
 * overlay permission check, and code 1 calls startLiveWallpaperPicker with 107. Any other code
 * builds the settings search. It passes each setting title, with two numbers, to am0.s along with
 * the static SettingsIndex.entries map, and that map's keys later become search suggestions. It
 * then stores a new SettingsIndex on the activity and, if the auto_text view exists, attaches an
 * ArrayAdapter of those keys and its listeners.
 */
package com.solrivo.android.main.activity;

import android.os.Build;
import android.widget.ArrayAdapter;

import com.bddroid.android.somali.R;
import com.google.android.gms.internal.ads.am0;
import com.solrivo.android.main.utility.DictionaryUtils;
import com.solrivo.android.main.view.MyAutoComplete;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;

import index.SettingsIndex;

public final class SettingsSetupTask implements Runnable {
    public final int action;
    public final ActivitySettings activity;

    public SettingsSetupTask(ActivitySettings activitySettings, int i) {
        action = i;
        activity = activitySettings;
    }

    @Override
    public final void run() {
        switch(action) {
            case 0:
                activity.startOverlayPermissionCheck();
                return;
            case 1:
                DictionaryUtils.startLiveWallpaperPicker(activity, 107);
                return;
            default:
                ActivitySettings activitySettings = activity;
                // The index object is created first but is stored on the activity only after every
                // title has been passed along.
                SettingsIndex defaultCaching = new SettingsIndex(3, false);
                // A new HashMap replaces the static entries map on each run, and every following
                // call in this case passes that same map.
                am0.s(21, 0, SettingsIndex.entries = new HashMap<>(), "Suggestion type");
                am0.s(22, 0, SettingsIndex.entries, "Word limit");
                am0.s(23, 0, SettingsIndex.entries, "Speech pronunciation");
                am0.s(0, 0, SettingsIndex.entries, "Speak meaning automatically after english");
                am0.s(0, 0, SettingsIndex.entries, "Speak meaning automatically");
                am0.s(6, 0, SettingsIndex.entries, "Include meaning from other apps");
                am0.s(18, 0, SettingsIndex.entries, "History list while searching");
                am0.s(19, 0, SettingsIndex.entries, "Voice search top order only");
                am0.s(20, 0, SettingsIndex.entries, "Show TTS warning toast");
                // These two titles come from string resources rather than fixed strings.
                am0.s(1, 1, SettingsIndex.entries, activitySettings.getString(R.string.keyboard_details));
                am0.s(2, 1, SettingsIndex.entries, "Show search order at right side");
                am0.s(3, 1, SettingsIndex.entries, "Remove animation delay");
                am0.s(4, 1, SettingsIndex.entries, "Show Exit warning dialog");
                am0.s(5, 0, SettingsIndex.entries,
                        activitySettings.getString(R.string.keyboard_checkbox));
                am0.s(7, 1, SettingsIndex.entries, "Fixed search layout");
                am0.s(8, 1, SettingsIndex.entries, "Iconic tab");
                am0.s(9, 1, SettingsIndex.entries, "Search action on bottom floating icon");
                am0.s(10, 1, SettingsIndex.entries, "Always keep screen on");
                am0.s(12, 1, SettingsIndex.entries, "Show copied text");
                am0.s(13, 1, SettingsIndex.entries, "Show word of the day");
                am0.s(14, 1, SettingsIndex.entries, "Show quote of the day");
                am0.s(15, 1, SettingsIndex.entries, "Show mcq of the day");
                am0.s(16, 1, SettingsIndex.entries, "Show history of the day");
                am0.s(11, 1, SettingsIndex.entries, "Initial home screen");
                am0.s(17, 1, SettingsIndex.entries, "Application screen rotation");
                am0.s(24, 1, SettingsIndex.entries, "Parts of speech");
                am0.s(25, 1, SettingsIndex.entries, "Details example");
                am0.s(26, 1, SettingsIndex.entries, "Synonyms");
                am0.s(27, 1, SettingsIndex.entries, "Antonym");
                am0.s(33, 2, SettingsIndex.entries, "Keep running by notification");
                am0.s(34, 2, SettingsIndex.entries, "Show floating icon");
                // The instant scanning title is passed only below API level 29, so the set of
                // titles differs by platform version.
                if(Build.VERSION.SDK_INT < 29) {
                    am0.s(54, 2, SettingsIndex.entries, "Enable Instant Scanning");
                }
                am0.s(35, 2, SettingsIndex.entries, "Instant windows");
                am0.s(36, 2, SettingsIndex.entries, "Word of the day");
                am0.s(37, 2, SettingsIndex.entries, "Show disable notification indicator");
                am0.s(38, 2, SettingsIndex.entries, "Show application on notification");
                am0.s(38, 2, SettingsIndex.entries, "Quick launch notification");
                am0.s(39, 2, SettingsIndex.entries, "Allow auto backup");
                am0.s(39, 2, SettingsIndex.entries, "Auto backup on SD Card");
                am0.s(39, 2, SettingsIndex.entries, "Auto backup on Google drive");
                am0.s(39, 2, SettingsIndex.entries, "Auto backup on dropbox");
                am0.s(40, 3, SettingsIndex.entries, "Live wallpaper");
                am0.s(40, 3, SettingsIndex.entries, "Set live wallpaper");
                am0.s(41, 3, SettingsIndex.entries, "Wallpaper word from history");
                am0.s(41, 3, SettingsIndex.entries, "Wallpaper word from favorite");
                am0.s(41, 3, SettingsIndex.entries, "Wallpaper word from Log");
                am0.s(41, 3, SettingsIndex.entries, "Wallpaper time frame");
                am0.s(41, 3, SettingsIndex.entries, "Wallpaper sort order");
                am0.s(44, 3, SettingsIndex.entries, "Wallpaper english meaning");
                am0.s(45, 3, SettingsIndex.entries, "Wallpaper synonym");
                am0.s(46, 3, SettingsIndex.entries, "Wallpaper antonym");
                am0.s(47, 3, SettingsIndex.entries, "Wallpaper background");
                am0.s(48, 3, SettingsIndex.entries, "Wallpaper text size");
                am0.s(49, 3, SettingsIndex.entries, "Wallpaper change on periodic");
                am0.s(50, 3, SettingsIndex.entries, "Wallpaper change on visible");
                am0.s(51, 3, SettingsIndex.entries, "Wallpaper change on swipe");
                am0.s(52, 4, SettingsIndex.entries, "Tab Order");
                am0.s(53, 5, SettingsIndex.entries, "Theme");
                activitySettings.dictionaryCache = defaultCaching;
                activitySettings.searchText = activitySettings.findViewById(R.id.auto_text);
                // Each wiring step checks searchText again, so a layout without auto_text skips
                // all of them without failing.
                if(activitySettings.searchText != null) {
                    activitySettings.searchText.setHint("Search setting ....");
                    SettingsIndex settingsIndex = activitySettings.dictionaryCache;
                    ArrayList keys = settingsIndex.keys;
                    // the key list is built once from the index titles
                    if(keys == null) {
                        // The suggestion list follows HashMap key order, which is not the order
                        // the titles were passed in above.
                        Set set = SettingsIndex.entries.keySet();
                        keys = settingsIndex.keys = new ArrayList<>(set);
                    }
                    activitySettings.searchAdapter = new ArrayAdapter<>(
                            activitySettings, R.layout.item_suggestion,
                            keys);
                    activitySettings.searchText.setAdapter(activitySettings.searchAdapter);
                    // A threshold of 1 offers suggestions from the first typed character.
                    activitySettings.searchText.setThreshold(1);
                }
                if(activitySettings.searchText != null) {
                    activitySettings.searchText.setOnItemClickListener(
                            new ItemClickHandler(activitySettings, 0));
                }
                // The cast requires auto_text to be a MyAutoComplete. Its callback becomes a
                // SettingsChangeListener with code 3.
                if(activitySettings.searchText != null) {
                    ((MyAutoComplete) activitySettings.searchText).callback =
                            new SettingsChangeListener(activitySettings, 3);
                }
                if(activitySettings.searchText != null) {
                    activitySettings.searchText
                            .setOnEditorActionListener(
                                    new EditorActionListener(
                                            0, activitySettings));
                }
                if(activitySettings.searchText != null) {
                    activitySettings.searchText.addTextChangedListener(new com.rey.material.widget.f_2(activitySettings, 1));
                }
        }
    }
}
