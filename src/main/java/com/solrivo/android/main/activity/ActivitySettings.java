/*
 * Runs the settings screen. A tab strip sits over a ViewPager of six pages, indexed by the TAB_
 * constants, and a search bar can jump to a labelled setting on one of those pages. The many
 * public methods that take a View are layout click targets. Most of them flip or store a
 * preference through Prefs and then ask the matching page fragment to redraw its control, so they
 * assume the fragment fields point at live fragments before any click arrives. List choices go
 * through showOptionDialog, which builds a dialog from a numeric code. On exit, exitSettings
 * compares the tab, search-bar, tab-order and theme preferences with the snapshots taken in
 * onCreate. If any differ, it finishes with a "changed" result for the caller.
 */
package com.solrivo.android.main.activity;

import android.app.AlertDialog;
import com.rey.material.app.DialogFragment;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Checkable;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.astuetz.PagerSlidingTabStrip;
import com.bddroid.android.somali.R;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import com.rey.material.widget.CheckBox;
import com.rey.material.widget.CompoundButton;
import com.solrivo.android.main.ads.admob.BannerAppCompatActivity;
import com.solrivo.android.main.utility.AppSettings;
import com.solrivo.android.main.utility.DictionaryUtils;
import com.solrivo.android.main.utility.Prefs;
import com.solrivo.android.main.view.ColorPickerView;

import adapter.WordOfDayAdapter2;
import ads.AdHelper;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import index.SettingsIndex;
import app.dictionary.fragment.AnimationEndListener;
import app.dictionary.fragment.BackgroundFeaturesFragment;
import app.dictionary.fragment.DisplaySettingsFragment;
import app.dictionary.fragment.ThemeSettingFragment;
import app.dictionary.fragment.SettingsFragment;
import app.dictionary.fragment.TabReorderFragment;
import app.dictionary.fragment.TaskDispatcher;
import app.dictionary.fragment.ThemeChangerFragment;
import app.dictionary.fragment.WallpaperResetTask;
import app.dictionary.fragment.WallpaperSettingFragment;
import app.dictionary.FlaggedString;
import app.dictionary.IntSpan;
import ui.QuickReturnHost;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * Meets QuickReturnHost by handing out the tab strip that setupTabs stores, so getTabStrip returns
 * null until onCreate has built the tabs.
 */
public class ActivitySettings extends BannerAppCompatActivity implements QuickReturnHost {
    /**
     * These indices are the ViewPager positions that onResetClick and openSearchResult branch on.
     * onPreviewChangeClick jumps to position 5 by literal, which is TAB_THEMES.
     */
    private static final int TAB_SETTINGS = 0, TAB_DISPLAY = 1, TAB_BACKGROUND = 2, TAB_WALLPAPER = 3, TAB_REORDER = 4, TAB_THEMES = 5;
    public static final int INITIAL_VALUE;
    /**
     * onDestroy clears the search index's keys and the static SettingsIndex.entries map, but only
     * when this field is non-null. It then drops the reference and the search adapter.
     */
    public SettingsIndex dictionaryCache;
    public PagerSlidingTabStrip tabStrip;
    public ViewPager viewPager;
    /**
     * Created in onWallBackgroundClick. updateWallpaperBackground reads views from it without a
     * check, so every path that reaches that method (the wallpaper image click and the storage
     * permission result) needs this dialog to exist first.
     */
    public AlertDialog colorPickerDialog;
    /**
     * Filled when showOptionDialog builds code 37, so a dialog listener can later read the
     * inflated date-range views.
     */
    public View dateRangeView;
    public ArrayAdapter searchAdapter;
    /**
     * Flipped by onPreviewChangeClick just before the tabs are rebuilt.
     */
    public boolean previewToggled;
    /**
     * iconicTab and fixedSearchBar are onCreate snapshots of "kl00" and "k99". exitSettings
     * compares the stored values against them to decide whether the caller must be told something
     * changed.
     */
    public boolean iconicTab;
    public boolean fixedSearchBar;
    public LinearLayout tabContainer;
    public Handler handler;
    public BackgroundFeaturesFragment backgroundFragment;
    public AutoCompleteTextView searchText;
    public SettingsFragment generalFragment;
    public DisplaySettingsFragment displayFragment;
    public WallpaperSettingFragment wallpaperFragment;
    public ThemeChangerFragment themeFragment;
    public ThemeSettingFragment themeSettingFragment;
    public TabReorderFragment tabOrderFragment;
    /**
     * Snapshot of "b52" from onCreate. A different stored value at exit makes exitSettings return
     * the "changed" result.
     */
    public int themeId;
    /**
     * The 2 here is replaced in onCreate by "b50" (default 6), and exitSettings compares that
     * stored value against this field.
     */
    public int tabLayoutStyle = 2;
    /**
     * -1 means no page is forced. onCreate sets it from the intent and only calls setCurrentItem
     * when it is not -1.
     */
    public int initialTab = -1;
    /**
     * Built once with this activity and 1. Being final, the same object is assigned to the tab
     * strip each time setupTabs rebuilds it.
     */
    public final com.astuetz.b_2 pageChangeListener = new com.astuetz.b_2(this, 1);
    /**
     * A single SettingsSetupTask instance (mode 0), so that handler.removeCallbacks in
     * startOverlayPermissionCheck, onActivityResult and onDestroy can cancel exactly the Runnable
     * that was posted.
     */
    public final SettingsSetupTask overlayPermissionTask = new SettingsSetupTask(this, 0);

    static {
        INITIAL_VALUE = 0;
    }

    /**
     * TimePicker.getHour and getMinute only exist from API 23, so older devices use the deprecated
     * getCurrentHour and getCurrentMinute. Both give a 0-23 hour and a minute, which
     * DictionaryUtils.formatTime turns into the returned text.
     */
    public static String getPickerTime(ActivitySettings activitySettings, TimePicker timePicker) {
        int minute;
        int hour;
        if (Build.VERSION.SDK_INT < 23) {
            hour = timePicker.getCurrentHour();
            minute = timePicker.getCurrentMinute();
        } else {
            hour = timePicker.getHour();
            minute = timePicker.getMinute();
        }
        return DictionaryUtils.formatTime(hour, minute);
    }

    /**
     * Closes the search UI, then switches to the page stored for the chosen label and asks that
     * page to scroll. The keyboard hide, search close and extras clear each sit in their own try,
     * so one failing step is logged and the rest still run. getExtras() returns null for an intent
     * without extras, and the catch absorbs the exception that follows.
     */
    public static void openSearchResult(ActivitySettings activitySettings, String str) {
        IntSpan intSpan;
        int i;
        try {
            DictionaryUtils.hideKeyboard(activitySettings.searchText, activitySettings);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        try {
            activitySettings.onSearchBackClick(null);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        try {
            activitySettings.getIntent().getExtras().clear();
        } catch (Exception exception2) {
            exception2.printStackTrace();
        }
        // SettingsIndex.entries is a static map from a search label to an IntSpan: end holds the
        // tab index and start the position the fragment should scroll to. A label that isn't in
        // the map gives null, and the next line then throws, because nothing catches it.
        intSpan = (IntSpan) SettingsIndex.entries.get(str);
        // ViewPager clamps an out-of-range index to its pages, so the page is read back rather
        // than trusting intSpan.end.
        activitySettings.viewPager.setCurrentItem(intSpan.end);
        i = activitySettings.viewPager.getCurrentItem();
        IntSpan intSpan2 = intSpan;
        // For pages 0 to 3, a runnable carrying the fragment, the stored position, the scroller
        // view and a per-page code (11 to 14) is posted to that scroller, so it runs after the
        // page switch has gone through the message queue. For example, an entry with end 2 and
        // start 300 lands on TAB_BACKGROUND and passes 300 with code 11. Pages 4 and 5 only
        // switch, with no scroll.
        if (i == ActivitySettings.TAB_BACKGROUND) {
            BackgroundFeaturesFragment backgroundFeaturesFragment = activitySettings.backgroundFragment;
            View findViewById = backgroundFeaturesFragment.rootView.findViewById(R.id.scroller);
            findViewById.post(new android.support.v4.os.d_2(
                    backgroundFeaturesFragment, intSpan2.start, findViewById, 11));
            return;
        }
        if (i == ActivitySettings.TAB_SETTINGS) {
            SettingsFragment settingsFragment = activitySettings.generalFragment;
            View findViewById2 = settingsFragment.rootView.findViewById(R.id.scroller);
            findViewById2.post(new android.support.v4.os.d_2(
                    settingsFragment, intSpan2.start, findViewById2, 13));
        } else if (i == ActivitySettings.TAB_DISPLAY) {
            DisplaySettingsFragment displaySettingsFragment = activitySettings.displayFragment;
            View findViewById3 = displaySettingsFragment.rootView.findViewById(R.id.scroller);
            findViewById3.post(new android.support.v4.os.d_2(
                    displaySettingsFragment, intSpan2.start, findViewById3, 12));
        } else if (i == ActivitySettings.TAB_WALLPAPER) {
            WallpaperSettingFragment wallpaperSettingFragment = activitySettings.wallpaperFragment;
            View findViewById4 = wallpaperSettingFragment.rootView.findViewById(R.id.scroller);
            findViewById4.post(new android.support.v4.os.d_2(
                    wallpaperSettingFragment, intSpan2.start, findViewById4, 14));
        }
    }

    /**
     * Returns 31 labels where index 0 is "All" and index n is the text of n for 1 to 30. A stored
     * index therefore equals the count shown, and 0 means all. A stored value of 5 preselects "5".
     */
    public static CharSequence[] buildMaxItems() {
        CharSequence[] charSequenceArr = new CharSequence[31];
        charSequenceArr[0] = "All";
        for (int i = 1; i <= 30; i++) {
            charSequenceArr[i] = String.valueOf(i);
        }
        return charSequenceArr;
    }

    @Override
    public final PagerSlidingTabStrip getTabStrip() {
        return tabStrip;
    }

    public void alterCopyText(View view) {
        // The same pattern covers the five alter handlers. The current value is read with a
        // default taken from displayFragment.canAccessPreferences(), and that pre-click value is
        // passed with the key and checkbox id to setPreferenceAndCheck, which does the update.
        boolean z = Prefs.getBoolean(this, "b26", displayFragment.canAccessPreferences());
        displayFragment.setPreferenceAndCheck("b26", R.id.cb_save_copy_text_state, z);
    }

    public void alterHistoryState(View view) {
        boolean z = Prefs.getBoolean(this, "b30", displayFragment.canAccessPreferences());
        displayFragment.setPreferenceAndCheck("b30", R.id.cb_save_history_state, z);
    }

    public void alterQuestionState(View view) {
        boolean z = Prefs.getBoolean(this, "k84", displayFragment.canAccessPreferences());
        displayFragment.setPreferenceAndCheck("k84", R.id.cb_save_question_state, z);
    }

    public void alterQuoteClick(View view) {
        boolean z = Prefs.getBoolean(this, "k83", displayFragment.canAccessPreferences());
        displayFragment.setPreferenceAndCheck("k83", R.id.cb_save_quote_state, z);
    }

    public void alter_word_state(View view) {
        boolean z = Prefs.getBoolean(this, "k82", displayFragment.canAccessPreferences());
        displayFragment.setPreferenceAndCheck("k82", R.id.cb_save_word_state, z);
    }

    public void autoBackupScheduleClick(View view) {
        // Offers three schedule labels with the stored "b49" index (default 0) selected.
        // SettingsChangeListener in mode 4 receives the pick.
        Prefs.showChoiceDialog(this, new CharSequence[]{"Schedule - Daily", "Schedule - Weekly", "Schedule - Monthly"}, Prefs.getInt(this, 0, "b49"), new SettingsChangeListener(this, 4));
    }

    public void deleteNotification(View view) {
        BackgroundFeaturesFragment bgFrag = backgroundFragment;
        // The tag must hold an Integer list position, or the cast throws. Because it is unboxed to
        // a primitive int, List.remove(int) removes by position rather than searching for an equal
        // object.
        int i = (Integer) view.getTag();
        WordOfDayAdapter2 adapter = bgFrag.settings;
        adapter.items.remove(i);
        adapter.sortAndSave();
    }

    public final CharSequence[] buildMarginItems() {
        // Integer division twice: a 1920-pixel screen gives 1920 / 2 / 10 = 96 labels, "0", "10"
        // up to "950". Index i always stands for i * 10. A height under 20 gives an empty array.
        int count = DictionaryUtils.getScreenHeight(this) / 2 / 10;
        CharSequence[] charSequenceArr = new CharSequence[count];
        for (int i = 0; i < count; i++) {
            charSequenceArr[i] = "" + (i * 10);
        }
        return charSequenceArr;
    }

    public void onActionAppClick(View view) {
        // "a19" holds the chosen copy action: 0 for the window, 1 for the app, 2 for the
        // notification, per the three handlers. Clicking the option already stored returns without
        // work. Only the notification choice also asks for notification permission.
        if (Prefs.getInt(this, 0, "a19") == 1) {
            return;
        }
        backgroundFragment.onCopyActionSelected(1, view);
    }

    public void onActionApplicationClick(View view) {
        BackgroundFeaturesFragment bgFrag = backgroundFragment;
        // Stores 1 in "k110" and then asks the fragment to mark option 1 inside the floating-icon
        // group. onActionInstantWindowClick does the same with 0.
        Prefs.putInt(bgFrag.getActivity(), 1, "k110");
        bgFrag.setRadioGroupChecked(1, bgFrag.rootView.findViewById(R.id.layout_floating_icon));
    }

    public void onActionInstantWindowClick(View view) {
        BackgroundFeaturesFragment bgFrag = backgroundFragment;
        Prefs.putInt(bgFrag.getActivity(), 0, "k110");
        bgFrag.setRadioGroupChecked(0, bgFrag.rootView.findViewById(R.id.layout_floating_icon));
    }

    public void onActionNotificationClick(View view) {
        if (Prefs.getInt(this, 0, "a19") == 2) {
            return;
        }
        backgroundFragment.onCopyActionSelected(2, view);
        DictionaryUtils.requestNotificationPermission(this);
    }

    public void onActionWindowClick(View view) {
        if (Prefs.getInt(this, 0, "a19") == 0) {
            return;
        }
        backgroundFragment.onCopyActionSelected(0, view);
    }

    @Override
    public final void onActivityResult(int i, int resultCode, Intent intent) {
        super.onActivityResult(i, resultCode, intent);
        // 108 comes back from either suggestion-type screen. Both labels are reloaded, so the
        // result does not need to say which screen was opened.
        if (i == 108) {
            SettingsFragment settingsFrag = generalFragment;
            settingsFrag.setSuggestionText(R.id.suggestion_type, "b12", "app");
            settingsFrag.setSuggestionText(R.id.suggestion_type_window, "b44", "window");
        } else if (i == 107) {
            WallpaperSettingFragment wallpaperSettingFragment = wallpaperFragment;
            ((Checkable) wallpaperSettingFragment.rootView.findViewById(R.id.switch_wallpaper_enable)).setChecked(DictionaryUtils.isLiveWallpaperSet(wallpaperSettingFragment.getActivity()));
        } else if (i == 100) {
            try {
                handler.removeCallbacks(overlayPermissionTask);
            } catch (Exception exception) {
                exception.printStackTrace();
            }
            DictionaryUtils.refreshBackgroundService(this);
        }
    }

    public void onAdjectiveClick(View view) {
        showOptionDialog(2);
    }

    public void onAdverbClick(View view) {
        showOptionDialog(3);
    }

    public void onAllowAutoBackupDropBoxClick(View view) {
        // The three auto-backup toggles share this shape: negate the stored flag (default false),
        // save it, make the page's checkbox match, and refresh the background service so it sees
        // the new flag.
        boolean z = !Prefs.getBoolean(this, "b46", false);
        Prefs.putBoolean(this, "b46", z);
        ((CompoundButton) backgroundFragment.rootView.findViewById(R.id.cb_auto_backup_dropbox)).setChecked(z);
        DictionaryUtils.refreshBackgroundService(this);
    }

    public void onAllowAutoBackupGoogleDriveClick(View view) {
        boolean z = !Prefs.getBoolean(this, "b48", false);
        Prefs.putBoolean(this, "b48", z);
        ((CompoundButton) backgroundFragment.rootView.findViewById(R.id.cb_auto_backup_google_drive)).setChecked(z);
        DictionaryUtils.refreshBackgroundService(this);
        DictionaryUtils.requestNotificationPermission(this);
    }

    public void onAllowAutoBackupSDClick(View view) {
        boolean z = !Prefs.getBoolean(this, "b5", false);
        Prefs.putBoolean(this, "b5", z);
        ((CompoundButton) backgroundFragment.rootView.findViewById(R.id.cb_auto_backup_sdcard)).setChecked(z);
        DictionaryUtils.refreshBackgroundService(this);
    }

    public void onAllowMeaningClick(View view) {
        // view.findViewById also searches the clicked row's children. The stored preference, not
        // the box's current state, decides the new value, so a box that had drifted from the
        // preference is corrected on the next click.
        CheckBox checkBox = view.findViewById(R.id.cb_allow_tts_meaning);
        checkBox.setChecked(!Prefs.getBoolean(this, "b4", false));
        Prefs.putBoolean(this, "b4", checkBox.isChecked());
    }

    public void onAntonymClick(View view) {
        // The new value is the negation of what the checkbox shows, found through the
        // activity-wide view tree. The fragment then reads the preference back with default true,
        // so its checkbox always ends equal to what was stored.
        Prefs.putBoolean(this, "K17", !((CompoundButton) findViewById(R.id.cb_antonym)).isChecked());
        DisplaySettingsFragment displayFrag = displayFragment;
        boolean z = Prefs.getBoolean(displayFrag.getActivity(), "K17", true);
        ((CompoundButton) displayFrag.rootView.findViewById(R.id.cb_antonym)).setChecked(z);
    }

    public void onAntonymGroupedClick(View view) {
        // Saves the negation of the group checkbox's shown state. The fragment then updates the
        // visibility that depends on it.
        Prefs.putBoolean(this, "b58", !((CompoundButton) findViewById(R.id.cb_group_antonym)).isChecked());
        displayFragment.updateAntonymGroupVisibility();
    }

    public void onAntonymListStyle(View view) {
        // A click on the style that is already checked does nothing. Otherwise "k56" is set false
        // here and true in onAntonymParagrapStyle, AppSettings reloads its extra preferences, and
        // the fragment redraws the style if it exists.
        if (((CompoundButton) view.findViewById(R.id.antonym_list_style)).isChecked()) {
            return;
        }
        Prefs.putBoolean(this, "k56", false);
        AppSettings.getInstance(this).loadExtraPreferences(this);
        DisplaySettingsFragment displaySettingsFragment = displayFragment;
        if (displaySettingsFragment == null) {
            return;
        }
        displaySettingsFragment.updateAntonymStyle();
    }

    public void onAntonymMeaningAttached(View view) {
        // Toggles "k53" from its stored value (default true) and reloads AppSettings before
        // redrawing, so cached settings and the checkbox agree. Unlike the style handlers, this
        // one does not check displayFragment for null.
        Prefs.putBoolean(this, "k53", !Prefs.getBoolean(this, "k53", true));
        AppSettings.getInstance(this).loadExtraPreferences(this);
        DisplaySettingsFragment displaySettingsFragment = displayFragment;
        ((CheckBox) displaySettingsFragment.rootView.findViewById(R.id.cb_antonym_attached)).setChecked(Prefs.getBoolean(displaySettingsFragment.getActivity(), "k53", true));
    }

    public void onAntonymParagrapStyle(View view) {
        if (((CompoundButton) view.findViewById(R.id.antonym_paragraph_style)).isChecked()) {
            return;
        }
        Prefs.putBoolean(this, "k56", true);
        AppSettings.getInstance(this).loadExtraPreferences(this);
        DisplaySettingsFragment displaySettingsFragment = displayFragment;
        if (displaySettingsFragment == null) {
            return;
        }
        displaySettingsFragment.updateAntonymStyle();
    }

    public void onAutoDarkModeClick(View view) {
        CheckBox checkBox = view.findViewById(R.id.cb_auto_dark_mode);
        checkBox.setChecked(!Prefs.getBoolean(this, "b54", false));
        Prefs.putBoolean(this, "b54", checkBox.isChecked());
    }

    public void onBackClick(View view) {
        // Both the on-screen back button and the system back key go through exitSettings, so
        // either way the caller gets the changed result when it applies.
        exitSettings();
    }

    @Override
    public final void onBackPressed() {
        exitSettings();
    }

    public void onBanglaFontClick(View view) {
        // Each of these wrappers passes a fixed code to showOptionDialog. SettingsDialogBuilder
        // gets the code in its constructor, so codes that have no case in that switch (such as 8,
        // 9, 11 to 16, 44 to 46) are configured by the builder alone.
        showOptionDialog(13);
    }

    public void onBanglaStyleClick(View view) {
        showOptionDialog(14);
    }

    public void onBanglaToEnglishFontClick(View view) {
        showOptionDialog(45);
    }

    public void onBanglaToEnglishStyleClick(View view) {
        showOptionDialog(46);
    }

    public void onBasicAdjectiveClick(View view) {
        showOptionDialog(41);
    }

    public void onBasicAdverbClick(View view) {
        showOptionDialog(42);
    }

    public void onBasicNounClick(View view) {
        showOptionDialog(40);
    }

    public void onBasicRelevantClick(View view) {
        showOptionDialog(43);
    }

    public void onBasicVerbClick(View view) {
        showOptionDialog(39);
    }

    public void onBottomClick(View view) {
        // Window position codes: bottom 2, center 1, top 0 (onTopClick). The fragment stores and
        // redraws the choice.
        backgroundFragment.onWindowPositionSelected(2, view);
    }

    public void onBottomFabOptionClick(View view) {
        // Reads "k77" with default false and hands the pre-click value to setPreferenceAndCheck.
        boolean z = Prefs.getBoolean(this, "k77", false);
        displayFragment.setPreferenceAndCheck("k77", R.id.cb_bottom_fab_action, z);
    }

    public void onCenterClick(View view) {
        backgroundFragment.onWindowPositionSelected(1, view);
    }

    public void onClearClick(View view) {
        clearSearchText();
    }

    public void onClickSynonym(View view) {
        Prefs.putBoolean(this, "K16", !((CompoundButton) findViewById(R.id.cb_synonym)).isChecked());
        DisplaySettingsFragment displayFrag = displayFragment;
        boolean z = Prefs.getBoolean(displayFrag.getActivity(), "K16", true);
        ((CompoundButton) displayFrag.rootView.findViewById(R.id.cb_synonym)).setChecked(z);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        // The theme is applied before super.onCreate and setContentView, so the inflated views and
        // window take its colors. Hiding the action bar is in a try because getSupportActionBar()
        // can be null under a theme without one.
        DictionaryUtils.applyTheme(this);
        super.onCreate(bundle);
        DictionaryUtils.setupStatusBar(this);
        DictionaryUtils.setupNavigationBar(this);
        DictionaryUtils.setupScreenOrientation(this);
        try {
            getSupportActionBar().hide();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        setContentView(R.layout.activity_setting);
        // Created before setupTabs and the delayed setup task, which both depend on it being
        // ready.
        handler = new Handler(Looper.getMainLooper());
        ((TextView) findViewById(R.id.title)).setText("Settings");
        // Picks the first page. An intent action containing "3" forces TAB_SETTINGS. Otherwise a
        // "tab" extra is used as given: an extra of 4 opens the reorder page, and a missing value
        // falls back to -1, so no jump is made. With neither, the wallpaper page opens.
        if (getIntent().getAction() != null && getIntent().getAction().contains("3")) {
            initialTab = TAB_SETTINGS;
        } else if (getIntent().hasExtra("tab")) {
            initialTab = getIntent().getIntExtra("tab", -1);
        } else {
            initialTab = TAB_WALLPAPER;
        }
        // Snapshots taken before the user can change anything. exitSettings compares against them.
        iconicTab = Prefs.getBoolean(this, "kl00", Prefs.DEFAULT_ICONIC_TAB);
        fixedSearchBar = Prefs.getBoolean(this, "k99", false);
        themeId = Prefs.getInt(getApplicationContext(), Prefs.DEFAULT_THEME, "b52");
        previewToggled = false;
        tabLayoutStyle = Prefs.getInt(this, 6, "b50");
        setupTabs();
        // SettingsSetupTask mode 2 runs one second after creation.
        handler.postDelayed(new SettingsSetupTask(this, 2), 1000L);
        int tab = initialTab;
        if (tab != -1) {
            viewPager.setCurrentItem(tab);
        }
        loadBanner("ca-app-pub-0000000000000000/0000000000");
    }

    public void onCreateNewWordOfDay(View view) {
        // The picker starts at the current hour (0-23) and minute. AddTimeListener receives the
        // chosen time.
        Calendar instance = Calendar.getInstance();
        DictionaryUtils.showTimePicker(this, instance.get(Calendar.HOUR_OF_DAY), instance.get(Calendar.MINUTE), new AddTimeListener(this));
    }

    public void onCurrentWallpaperImageClick(View view) {
        ((android.widget.CompoundButton) view.findViewById(R.id.cb)).setChecked(!Prefs.getBoolean(this, "k31", Prefs.defaultWallpaperEnabled(this)));
        // The checkbox is set from the negated preference and its state is saved at once. When a
        // permission request follows, "k31" is already true, and onRequestPermissionsResult
        // reapplies it after a grant.
        boolean isChecked = ((android.widget.CompoundButton) view.findViewById(R.id.cb)).isChecked();
        Prefs.putBoolean(this, "k31", isChecked);
        // The background is applied right away when turning off, on API 22 or lower, or when
        // write-storage permission is already held. Otherwise a toast explains the need and both
        // storage permissions are requested with code 1.
        if (!isChecked || Build.VERSION.SDK_INT < 23 || ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED) {
            updateWallpaperBackground(isChecked);
        } else {
            DictionaryUtils.showToast(this, 1, "You need to give storage reed permission to use wallpaper image as background");
            ActivityCompat.requestPermissions(this, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"}, 1);
        }
    }

    public void onCustomAnimationClick(View view) {
        // Flips "a37" from its stored value (default false), then redraws the checkbox only when
        // the display fragment exists.
        Prefs.putBoolean(this, "a37", !Prefs.getBoolean(this, "a37", false));
        DisplaySettingsFragment displaySettingsFragment = displayFragment;
        if (displaySettingsFragment == null) {
            return;
        }
        ((CheckBox) displaySettingsFragment.rootView.findViewById(R.id.cb_custom_animation)).setChecked(Prefs.getBoolean(displaySettingsFragment.getActivity(), "a37", false));
    }

    public void onDarkModeEndTimeClick(View view) {
        // The two dark-mode rows pass their own time label id and preference key ("b56" for the
        // end, "b55" for the start) to the shared picker helper.
        showDarkModeTimePicker(view, R.id.d_end_time, "b56");
    }

    public void onDarkModeStartTimeClick(View view) {
        showDarkModeTimePicker(view, R.id.d_start_time, "b55");
    }

    public void onDataResetClick(View view) {
        // The result code 109 for ActivityDBType has no branch in onActivityResult.
        startActivityForResult(new Intent(this, ActivityDBType.class), 109);
    }

    public void onDefaultOrientationClick(View view) {
        DisplaySettingsFragment displayFrag = displayFragment;
        Prefs.putInt(displayFrag.getActivity(), 0, "k37");
        // "k37" takes 0 here, 1 for portrait and 2 for landscape. The fragment then marks the
        // matching rotation choice.
        displayFrag.selectScreenRotation(0);
    }

    public void onDerivedClick(View view) {
        // Unlike the Prefs-driven toggles, the new value comes from the checkbox's current state,
        // so the view, not the stored value, is the reference here. onEnglishCheckClick,
        // onExampleClick and onDerivedMeaningAttached work the same way.
        boolean z = !((CompoundButton) findViewById(R.id.cb_derived)).isChecked();
        ((CompoundButton) findViewById(R.id.cb_derived)).setChecked(z);
        Prefs.putBoolean(this, "b60", z);
    }

    public void onDerivedMeaningAttached(View view) {
        boolean isChecked = !((CompoundButton) findViewById(R.id.cb_derived_meaning)).isChecked();
        Prefs.putBoolean(this, "b61", isChecked);
        ((CompoundButton) findViewById(R.id.cb_derived_meaning)).setChecked(isChecked);
    }

    @Override
    public final void onDestroy() {
        HashMap hashMap;
        try {
            // The posted overlay-check Runnable holds this activity, so it is removed first so
            // that it cannot run after destroy.
            handler.removeCallbacks(overlayPermissionTask);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        // SettingsIndex.entries is static and outlives this activity. It is emptied and set to
        // null here, after which an openSearchResult lookup would fail until the map is built
        // again.
        SettingsIndex cache = dictionaryCache;
        if (cache != null) {
            hashMap = SettingsIndex.entries;
            if (hashMap != null) {
                hashMap.clear();
                SettingsIndex.entries = null;
            }
            ArrayList wordList = cache.keys;
            if (wordList != null) {
                wordList.clear();
                cache.keys = null;
            }
            dictionaryCache = null;
            ArrayAdapter adapter = searchAdapter;
            if (adapter != null) {
                adapter.clear();
            }
            searchAdapter = null;
        }
        super.onDestroy();
    }

    public void onDisableIndicatorClick(View view) {
        // Reads "k94" with default true. saveAndCheckSwitch gets the pre-click value, as in the
        // other background-page toggles.
        boolean z = Prefs.getBoolean(this, "k94", true);
        backgroundFragment.saveAndCheckSwitch("k94", R.id.cb_disable_indicator, z);
    }

    public void onEnglishCheckClick(View view) {
        boolean z = !((CompoundButton) findViewById(R.id.cb_english)).isChecked();
        ((CompoundButton) findViewById(R.id.cb_english)).setChecked(z);
        Prefs.putBoolean(this, "K22", z);
    }

    public void onEnglishFontClick(View view) {
        showOptionDialog(15);
    }

    public void onEnglishStyleClick(View view) {
        showOptionDialog(16);
    }

    public void onExampleClick(View view) {
        boolean z = !((CompoundButton) findViewById(R.id.cb_example)).isChecked();
        Prefs.putBoolean(this, "K15", z);
        ((CompoundButton) findViewById(R.id.cb_example)).setChecked(z);
    }

    public void onFixedSearchLayoutClick(View view) {
        boolean fixedSearch = Prefs.getBoolean(this, "k99", Prefs.DEFAULT_FIXED_SEARCH);
        displayFragment.setPreferenceAndCheck("k99", R.id.cb_fixed_searchbar, fixedSearch);
    }

    public void onFloatingIconClick(View view) {
        // z is the value read before saveAndCheckSwitch flips it. Only when the feature is being
        // turned on, on API 23 or later, is the overlay permission checked. Turning it off
        // refreshes the service straight away.
        boolean z = Prefs.getBoolean(this, "k108", false);
        backgroundFragment.saveAndCheckSwitch("k108", R.id.cb_floating_icon, z);
        if (Build.VERSION.SDK_INT < 23 || z) {
            DictionaryUtils.refreshBackgroundService(this);
        } else if (!Settings.canDrawOverlays(this)) {
            // The package: URI opens the system overlay screen on this app's entry.
            // startOverlayPermissionCheck is started before the screen is launched, so its check
            // is already pending while the user is away. Request code 100 also cancels it on
            // return.
            Intent intent = new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION", Uri.parse("package:" + getPackageName()));
            startOverlayPermissionCheck();
            startActivityForResult(intent, 100);
        } else {
            DictionaryUtils.refreshBackgroundService(this);
        }
        BackgroundFeaturesFragment bgFrag = backgroundFragment;
        // The floating-icon options are shown when the feature is being switched on (!z) and
        // hidden when it is switched off.
        bgFrag.setSectionVisible(!z, true, bgFrag.rootView.findViewById(R.id.layout_floating_icon).findViewById(R.id.parent_layout));
        DictionaryUtils.requestNotificationPermission(this);
    }

    public void onFloatingKeyboardClick(View view) {
        BackgroundFeaturesFragment bgFrag = backgroundFragment;
        // The tag is read through toString() and parsed, so the layout may set it as text. A
        // non-numeric tag throws NumberFormatException. The parsed value goes to "b40" and marks
        // the matching option in the floating keyboard group.
        int tag = Integer.parseInt(view.getTag().toString());
        Prefs.putInt(bgFrag.getActivity(), tag, "b40");
        bgFrag.setRadioGroupChecked(tag, bgFrag.rootView.findViewById(R.id.layout_floating_icon).findViewById(R.id.layout_floating_keyboard));
    }

    public void onGoClick(View view) {
        // The title and right-side actions are made invisible, so they keep their space while
        // the search bar shows.
        findViewById(R.id.title).setVisibility(View.INVISIBLE);
        findViewById(R.id.search_layout).setVisibility(View.VISIBLE);
        findViewById(R.id.top_right).setVisibility(View.INVISIBLE);
        EditText autoText = (EditText) findViewById(R.id.auto_text);
        // Focus comes before showKeyboard so the soft keyboard attaches to this field.
        autoText.requestFocus();
        DictionaryUtils.showKeyboard(autoText, this);
    }

    public void onHeaderSelectionClick(View view) {
        // The same popup is used for header and tab choices. The boolean picks which (true here,
        // false in onTabSelectionClick).
        themeFragment.showPopupMenu(view, true);
    }

    public void onIconicTabClick(View view) {
        boolean z = Prefs.getBoolean(this, "kl00", Prefs.DEFAULT_ICONIC_TAB);
        displayFragment.setPreferenceAndCheck("kl00", R.id.cb_iconic_tab, z);
    }

    public void onIncludeOtherAppClick(View view) {
        CheckBox checkBox = view.findViewById(R.id.cb_include_meaning_from_other);
        checkBox.setChecked(!Prefs.getBoolean(this, "a9", true));
        Prefs.putBoolean(this, "a9", checkBox.isChecked());
    }

    public void onInstantScanningClick(View view) {
        byte[] bArr = DictionaryUtils.key;
        // Above API 28, a dialog is shown and the method returns before any preference or view
        // changes. On older versions it follows the same permission flow as onFloatingIconClick.
        if (Build.VERSION.SDK_INT > 28) {
            DictionaryUtils.showAlertDialog(this, "Not available in Android 10 and above", "Instant Scanning is disabled by GOOGLE on your device OS.\n\nFor alternate solution, please check 'show floating icon' and check 'Open with copied text'. on internet browser, after copying a word click on floating icon", "OK", null, null);
            return;
        }
        boolean z = Prefs.getBoolean(this, "k67", false);
        backgroundFragment.saveAndCheckSwitch("k67", R.id.cb_instant_scanning, z);
        if (Build.VERSION.SDK_INT < 23 || z) {
            DictionaryUtils.refreshBackgroundService(this);
        } else if (!Settings.canDrawOverlays(this)) {
            Intent intent = new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION", Uri.parse("package:" + getPackageName()));
            startOverlayPermissionCheck();
            startActivityForResult(intent, 100);
        } else {
            DictionaryUtils.refreshBackgroundService(this);
        }
        DisplaySettingsFragment displayFrag = displayFragment;
        View findViewById = findViewById(R.id.layout_instant_scanning).findViewById(R.id.parent_layout);
        // z is the pre-click value. When switching on, a hidden section is made visible and plays
        // the display fragment's show animation. When switching off, a section that is not GONE
        // plays the hide animation, with an AnimationEndListener (mode 1) attached to it for that
        // view.
        if (!z) {
            if (findViewById.getVisibility() != View.VISIBLE) {
                findViewById.setVisibility(View.VISIBLE);
                findViewById.startAnimation(displayFrag.showAnimation);
                return;
            }
            return;
        }
        if (findViewById.getVisibility() != View.GONE) {
            findViewById.startAnimation(displayFrag.hideAnimation);
            displayFrag.hideAnimation.setAnimationListener(new AnimationEndListener(1, findViewById));
        }
    }

    public void onKeepRunningClick(View view) {
        CheckBox checkBox = view.findViewById(R.id.cb_keep_running);
        // Default comes from Prefs.DEFAULT_KEEP_RUNNING. The service is refreshed so the new flag
        // takes effect, and notification permission is requested as well.
        checkBox.setChecked(!Prefs.getBoolean(this, "b13", Prefs.DEFAULT_KEEP_RUNNING));
        Prefs.putBoolean(this, "b13", checkBox.isChecked());
        DictionaryUtils.refreshBackgroundService(this);
        DictionaryUtils.requestNotificationPermission(this);
    }

    public void onKeyboardTypeClick(View view) {
        // The tag is parsed from text into the keyboard type and stored in "b27". The radio group
        // is then redrawn from the stored value read back, with
        // DictionaryUtils.getDefaultKeyboardType() as the fallback.
        int keyboardType = Integer.parseInt(view.getTag().toString());
        Prefs.putInt(this, keyboardType, "b27");
        SettingsFragment settingsFrag = generalFragment;
        FragmentActivity activity = settingsFrag.getActivity();
        settingsFrag.selectRadioButton(Prefs.getInt(activity, DictionaryUtils.getDefaultKeyboardType(), "b27"), settingsFrag.rootView.findViewById(R.id.key_board));
        // Only type 2 needs overlay permission. On API 23+ without it, the settings screen opens
        // with code 100, without starting startOverlayPermissionCheck first.
        if (keyboardType == 2 && Build.VERSION.SDK_INT >= 23 && !Settings.canDrawOverlays(this)) {
            startActivityForResult(new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION",
                    Uri.parse("package:" + getPackageName())), 100);
        }
    }

    public void onLandscapeOrientationClick(View view) {
        DisplaySettingsFragment displayFrag = displayFragment;
        Prefs.putInt(displayFrag.getActivity(), 2, "k37");
        displayFrag.selectScreenRotation(2);
    }

    public void onMaxAntonymClick(View view) {
        showOptionDialog(6);
    }

    public void onMaxSynonymClick(View view) {
        showOptionDialog(5);
    }

    public void onMoveOnTouchClick(View view) {
        boolean z = Prefs.getBoolean(this, "k111", true);
        backgroundFragment.saveAndCheckSwitch("k111", R.id.cb_touch_move, z);
        byte[] bArr = DictionaryUtils.key;
        // These touch-move and quick-removal toggles notify through an in-process
        // LocalBroadcastManager intent rather than refreshing the service. Only receivers
        // registered for that action in this process get it.
        Intent intent = new Intent("com.sample.servicecomponent.updated");
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    public void onNotificationLauncherIcon(View view) {
        boolean z = Prefs.getBoolean(this, "k38", false);
        backgroundFragment.saveAndCheckSwitch("k38", R.id.cb_notification, z);
        DictionaryUtils.refreshBackgroundService(this);
        DictionaryUtils.requestNotificationPermission(this);
    }

    public void onNotificationStateAlter(View view) {
        BackgroundFeaturesFragment bgFrag = backgroundFragment;
        // The tag is the row position. The item's enabled flag is flipped, the list is re-sorted
        // with SortComparator mode 16, saved, and the alarms are rescheduled from the saved list
        // before the row is redrawn.
        int i = (Integer) view.getTag();
        WordOfDayAdapter2 adapter = bgFrag.settings;
        List list = adapter.items;
        ((FlaggedString) list.get(i)).enabled = !((FlaggedString) list.get(i)).enabled;
        Collections.sort(list, new SortComparator(16));
        Context context = adapter.context;
        DictionaryUtils.saveWordOfDayList(context, list);
        DictionaryUtils.scheduleWordOfDayAlarms(context);
        // Only the row at the original position i is redrawn.
        adapter.notifyItemChanged(i);
    }

    public void onNounClick(View view) {
        showOptionDialog(0);
    }

    public void onOpenWithCopiedText(View view) {
        // "b33", "k70", "k68", "k79" and "k86" are simple background-page switches. Each reads the
        // stored value with its own default and passes it to saveAndCheckSwitch.
        boolean z = Prefs.getBoolean(this, "b33", true);
        backgroundFragment.saveAndCheckSwitch("b33", R.id.cb_open_with_copied, z);
    }

    public void onPortraitOrientationClick(View view) {
        DisplaySettingsFragment displayFrag = displayFragment;
        Prefs.putInt(displayFrag.getActivity(), 1, "k37");
        displayFrag.selectScreenRotation(1);
    }

    public void onPrepopulatedSearchHistoryClick(View view) {
        CheckBox checkBox = view.findViewById(R.id.cb_pre_populated);
        checkBox.setChecked(!Prefs.getBoolean(this, "a10", false));
        Prefs.putBoolean(this, "a10", checkBox.isChecked());
    }

    public void onPreviewChangeClick(View view) {
        // setupTabs sets a new adapter, which resets the pager, so page 5 (TAB_THEMES) is selected
        // again after the rebuild.
        previewToggled ^= true;
        setupTabs();
        viewPager.setCurrentItem(5);
    }

    public void onQuickRemovalIconClick(View view) {
        boolean z = Prefs.getBoolean(this, "k109", false);
        backgroundFragment.saveAndCheckSwitch("k109", R.id.cb_removal_icon, z);
        byte[] bArr = DictionaryUtils.key;
        Intent intent = new Intent("com.sample.servicecomponent.updated");
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    @Override
    public final void onRequestPermissionsResult(int i, String[] strArr, int[] resultCode) {
        super.onRequestPermissionsResult(i, strArr, resultCode);
        // Code 1 is used only by the two wallpaper storage requests. 0 is
        // PackageManager.PERMISSION_GRANTED, and only the first requested permission is checked. A
        // grant reapplies the stored "k31" and returns.
        if (i == 1 && resultCode != null && resultCode.length > 0 && resultCode[0] == 0) {
            updateWallpaperBackground(Prefs.getBoolean(this, "k31", Prefs.defaultWallpaperEnabled(this)));
            return;
        }
        // An empty or denied result for code 1 only shows a toast. The stored "k31" stays as
        // saved.
        if (i == 1) {
            DictionaryUtils.showToast(this, 1, "Wallpaper can be used as background if you grant the storage permission");
        }
        // Code 1005 results are handed to DictionaryUtils.onNotificationPermissionResult.
        if (i == 1005) {
            DictionaryUtils.onNotificationPermissionResult(this);
        }
    }

    public void onResetClick(View view) {
        // Resets only the page being shown. Removing a key makes later reads fall back to each
        // caller's default, and then the page's fragment reloads so its controls show those
        // defaults. For example, on page 1 only the display keys go, and settings on other pages
        // keep their values.
        int currentItem = viewPager.getCurrentItem();
        if (currentItem == TAB_SETTINGS) {
            Prefs.remove(this, "b27");
            Prefs.remove(this, "K28");
            Prefs.remove(this, "b12");
            Prefs.remove(this, "b32");
            Prefs.remove(this, "b4");
            Prefs.remove(this, "a10");
            Prefs.remove(this, "a9");
            Prefs.remove(this, "a16");
            Prefs.remove(this, "a17");
            generalFragment.setupKeyboardOptions();
            DictionaryUtils.showToast(this, 0, "All general settings are reset");
        } else if (currentItem == TAB_DISPLAY) {
            Prefs.remove(this, "k82");
            Prefs.remove(this, "k83");
            Prefs.remove(this, "k84");
            Prefs.remove(this, "b30");
            Prefs.remove(this, "b26");
            Prefs.remove(this, "k37");
            Prefs.remove(this, "k36");
            Prefs.remove(this, "k62");
            Prefs.remove(this, "k77");
            Prefs.remove(this, "a11");
            Prefs.remove(this, "kl00");
            Prefs.remove(this, "k99");
            Prefs.remove(this, "a34");
            Prefs.remove(this, "b57");
            Prefs.remove(this, "a37");
            Prefs.remove(this, "k32");
            Prefs.remove(this, "k33");
            Prefs.remove(this, "K17");
            Prefs.remove(this, "K16");
            Prefs.remove(this, "K22");
            Prefs.remove(this, "K15");
            Prefs.remove(this, "K21");
            Prefs.remove(this, "K20");
            Prefs.remove(this, "K19");
            Prefs.remove(this, "k53");
            Prefs.remove(this, "k54");
            Prefs.remove(this, "K18");
            Prefs.remove(this, "k55");
            Prefs.remove(this, "k56");
            Prefs.remove(this, "a30");
            Prefs.remove(this, "a31");
            Prefs.remove(this, "a29");
            Prefs.remove(this, "a27");
            Prefs.remove(this, "a28");
            Prefs.remove(this, "a32");
            Prefs.remove(this, "b55");
            Prefs.remove(this, "b56");
            Prefs.remove(this, "b54");
            Prefs.remove(this, "b69");
            Prefs.remove(this, "b60");
            Prefs.remove(this, "b61");
            // Reload happens after every removal in the group, so the views read the defaults
            // rather than the old values.
            displayFragment.initSettingsViews();
            DictionaryUtils.showToast(this, 0, "All display settings are reset");
        } else if (currentItem == TAB_BACKGROUND) {
            Prefs.remove(this, "k71");
            Prefs.remove(this, "a19");
            Prefs.remove(this, "k67");
            Prefs.remove(this, "k70");
            Prefs.remove(this, "k68");
            Prefs.remove(this, "k67");
            Prefs.remove(this, "k79");
            Prefs.remove(this, "k86");
            Prefs.remove(this, "a1");
            Prefs.remove(this, "k108");
            Prefs.remove(this, "b40");
            Prefs.remove(this, "k110");
            Prefs.remove(this, "k111");
            Prefs.remove(this, "k109");
            Prefs.remove(this, "b33");
            Prefs.remove(this, "b13");
            Prefs.remove(this, "k38");
            Prefs.remove(this, "k46");
            Prefs.remove(this, "k94");
            Prefs.remove(this, "b21");
            Prefs.remove(this, "b5");
            Prefs.remove(this, "b36");
            // The background page also refreshes the service, because several of the removed keys
            // are ones the toggles above pass to refreshBackgroundService.
            backgroundFragment.setupViews();
            DictionaryUtils.refreshBackgroundService(this);
            DictionaryUtils.showToast(this, 0, "All Background Features setting are reset");
        } else if (currentItem == TAB_WALLPAPER) {
            Prefs.remove(this, "k31");
            Prefs.remove(this, "K3");
            Prefs.remove(this, "K2");
            Prefs.remove(this, "K9");
            Prefs.remove(this, "K8");
            Prefs.remove(this, "swiping");
            Prefs.remove(this, "eachinterval");
            Prefs.remove(this, "time");
            Prefs.remove(this, "timetotal");
            Prefs.remove(this, "timeunit");
            Prefs.remove(this, "screenon");
            Prefs.remove(this, "K12");
            Prefs.remove(this, "K1");
            Prefs.remove(this, "K4");
            Prefs.remove(this, "K7");
            Prefs.remove(this, "K6");
            Prefs.remove(this, "K24");
            Prefs.remove(this, "k34");
            Prefs.remove(this, "k35");
            Prefs.remove(this, "K5");
            Prefs.remove(this, "K10");
            Prefs.remove(this, "K11");
            Prefs.remove(this, "k39");
            Prefs.remove(this, "k101");
            Prefs.remove(this, "k102");
            wallpaperFragment.loadSettings();
            // "K14" is written as true after the wallpaper keys are removed and the fragment has
            // reloaded.
            Prefs.putBoolean(getApplicationContext(), "K14", true);
            DictionaryUtils.showToast(this, 0, "All wallpaper settings are reset");
        } else if (currentItem == TAB_REORDER) {
            Prefs.remove(this, "k97");
            tabOrderFragment.loadTabs();
            DictionaryUtils.showToast(this, 0, "Tab order is reset");
        } else if (currentItem == TAB_THEMES) {
            // themeFragment may be null here, so only the preference removal and the toast are
            // certain.
            Prefs.remove(this, "b52");
            Prefs.remove(this, "k99");
            Prefs.remove(this, "kl00");
            ThemeChangerFragment themeChangerDialogFragment = themeFragment;
            if (themeChangerDialogFragment != null) {
                themeChangerDialogFragment.loadPrefs();
            }
            DictionaryUtils.showToast(this, 0, "Application theme is reset");
        }
    }

    public void onScreenOnOrOffClick(View view) {
        boolean z = Prefs.getBoolean(this, "k36", false);
        displayFragment.setPreferenceAndCheck("k36", R.id.cb_screen_on_or_off, z);
    }

    public void onSearchBackClick(View view) {
        try {
            clearSearchText();
            // The window's soft-input mode is set, the keyboard is hidden, then a second mode is
            // set before the title and right-side actions return. Everything sits in one try, so a
            // failing step skips the rest and is only logged.
            getWindow().setSoftInputMode(50);
            DictionaryUtils.hideKeyboard(findViewById(R.id.auto_text), this);
            getWindow().setSoftInputMode(34);
            findViewById(R.id.title).setVisibility(View.VISIBLE);
            findViewById(R.id.search_layout).setVisibility(View.INVISIBLE);
            findViewById(R.id.tv_clear_action).setVisibility(View.INVISIBLE);
            findViewById(R.id.top_right).setVisibility(View.VISIBLE);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    public void onSearchResultOrderClick(View view) {
        // Flips "a34" (default false) and redraws its checkbox only when the display fragment
        // exists.
        Prefs.putBoolean(this, "a34", !Prefs.getBoolean(this, "a34", false));
        DisplaySettingsFragment displaySettingsFragment = displayFragment;
        if (displaySettingsFragment == null) {
            return;
        }
        ((CheckBox) displaySettingsFragment.rootView.findViewById(R.id.cb_search_result_order)).setChecked(Prefs.getBoolean(displaySettingsFragment.getActivity(), "a34", false));
    }

    public void onSelectThemeClick(View view) {
        ThemeChangerFragment themeChangerDialogFragment = themeFragment;
        if (themeChangerDialogFragment == null) {
            return;
        }
        themeChangerDialogFragment.savePrefs();
    }

    public void onSetLWPClick(View view) {
        DictionaryUtils.openLiveWallpaperChooser(this, 107);
    }

    public void onShareApplicationClick(View view) {
        backgroundFragment.onShareActionSelected(1, view);
    }

    public void onShareNotificationClick(View view) {
        backgroundFragment.onShareActionSelected(2, view);
    }

    public void onShareWindowClick(View view) {
        // The window share option returns early when "b42" is already 0. The app and notification
        // options (1 and 2) always call the fragment.
        if (Prefs.getInt(this, 0, "b42") == 0) {
            return;
        }
        backgroundFragment.onShareActionSelected(0, view);
    }

    public void onShowExitWarningDialogClick(View view) {
        CheckBox checkBox = view.findViewById(R.id.cb_exit_warning_dialog);
        checkBox.setChecked(!Prefs.getBoolean(this, "a11", false));
        Prefs.putBoolean(this, "a11", checkBox.isChecked());
    }

    public void onShowFamilyFriendlyAdsClick(View view) {
        CheckBox checkBox = view.findViewById(R.id.cb_family_friendly_ads);
        checkBox.setChecked(!Prefs.getBoolean(this, "b51", false));
        Prefs.putBoolean(this, "b51", checkBox.isChecked());
    }

    public void onShowTTSWarning(View view) {
        CheckBox checkBox = view.findViewById(R.id.cb_tts_warning_text);
        checkBox.setChecked(!Prefs.getBoolean(this, "a16", true));
        Prefs.putBoolean(this, "a16", checkBox.isChecked());
    }

    public void onSingleWordClick(View view) {
        boolean z = Prefs.getBoolean(this, "k70", false);
        backgroundFragment.saveAndCheckSwitch("k70", R.id.cb_single_word, z);
    }

    public void onSpeechPronunciationClick(View view) {
        // The tag is parsed from text into "b32". The radio group is redrawn from the value read
        // back, with 2 as the fallback.
        int tag = Integer.parseInt(view.getTag().toString());
        Prefs.putInt(this, tag, "b32");
        SettingsFragment settingsFrag = generalFragment;
        settingsFrag.selectRadioButton(Prefs.getInt(settingsFrag.getActivity(), 2, "b32"), settingsFrag.rootView.findViewById(R.id.speech_pronunciation));
    }

    public void onStartupKeyBoardEnableClick(View view) {
        CheckBox checkBox = view.findViewById(R.id.cb_start_up_key_board);
        checkBox.setChecked(!Prefs.getBoolean(this, "k62", false));
        Prefs.putBoolean(this, "k62", checkBox.isChecked());
    }

    public void onSuggestionClick(View view) {
        Intent intent = new Intent(this, SuggestionTypeActivity.class);
        // Both suggestion screens use request code 108 and tell SuggestionTypeActivity which key
        // to edit through the "TYPE_KEY" extra ("b12" here, "b44" for the window).
        intent.putExtra("TYPE_KEY", "b12");
        startActivityForResult(intent, 108);
    }

    public void onSuggestionWindowClick(View view) {
        Intent intent = new Intent(this, SuggestionTypeActivity.class);
        intent.putExtra("TYPE_KEY", "b44");
        startActivityForResult(intent, 108);
    }

    public void onSyncDarkModeClick(View view) {
        CheckBox checkBox = view.findViewById(R.id.cb_sync_dark_mode);
        checkBox.setChecked(!Prefs.getBoolean(this, "b69", false));
        Prefs.putBoolean(this, "b69", checkBox.isChecked());
    }

    public void onSynonymGroupedClick(View view) {
        Prefs.putBoolean(this, "b59", !((CompoundButton) findViewById(R.id.cb_group_synonym)).isChecked());
        displayFragment.updateSynonymGroupVisibility();
    }

    public void onSynonymMeaningAttached(View view) {
        Prefs.putBoolean(this, "k54", !Prefs.getBoolean(this, "k54", true));
        AppSettings.getInstance(this).loadExtraPreferences(this);
        DisplaySettingsFragment displaySettingsFragment = displayFragment;
        if (displaySettingsFragment == null) {
            return;
        }
        ((CheckBox) displaySettingsFragment.rootView.findViewById(R.id.cb_synonym_attached)).setChecked(Prefs.getBoolean(displaySettingsFragment.getActivity(), "k54", true));
    }

    public void onSynonymeListStyle(View view) {
        // Works like the antonym style pair but through activity-wide lookups. The stored flag
        // ("k55": false for list, true for paragraph) is written and both style controls are set
        // directly before AppSettings reloads.
        if (((CompoundButton) findViewById(R.id.synonym_list_style)).isChecked()) {
            return;
        }
        Prefs.putBoolean(this, "k55", false);
        ((CompoundButton) findViewById(R.id.synonym_list_style)).setChecked(true);
        ((CompoundButton) findViewById(R.id.synonym_paragraph_style)).setChecked(false);
        AppSettings.getInstance(this).loadExtraPreferences(this);
    }

    public void onSynonymeParagrapStyle(View view) {
        if (((CompoundButton) findViewById(R.id.synonym_paragraph_style)).isChecked()) {
            return;
        }
        Prefs.putBoolean(this, "k55", true);
        ((CompoundButton) findViewById(R.id.synonym_list_style)).setChecked(false);
        ((CompoundButton) findViewById(R.id.synonym_paragraph_style)).setChecked(true);
        AppSettings.getInstance(this).loadExtraPreferences(this);
    }

    public void onTabSelectionClick(View view) {
        themeFragment.showPopupMenu(view, false);
    }

    public void onTextSizeBangla(View view) {
        showOptionDialog(8);
    }

    public void onTextSizeBanglaList(View view) {
        showOptionDialog(11);
    }

    public void onTextSizeBanglaToEnglish(View view) {
        showOptionDialog(44);
    }

    public void onTextSizeEnglish(View view) {
        showOptionDialog(9);
    }

    public void onTextSizeEnglishList(View view) {
        showOptionDialog(12);
    }

    public void onTopBackClick(View view) {
        // While the search bar is open, back closes the search instead of leaving the screen.
        if (findViewById(R.id.search_layout).getVisibility() == View.VISIBLE) {
            onSearchBackClick(null);
            return;
        }
        exitSettings();
    }

    public void onTopClick(View view) {
        backgroundFragment.onWindowPositionSelected(0, view);
    }

    public void onTouchOutsideClick(View view) {
        boolean z = Prefs.getBoolean(this, "k68", true);
        backgroundFragment.saveAndCheckSwitch("k68", R.id.cb_touch_outside, z);
    }

    public void onTranslationCheckClick(View view) {
        Prefs.putBoolean(this, "a32", !Prefs.getBoolean(this, "a32", true));
        DisplaySettingsFragment displaySettingsFragment = displayFragment;
        ((CompoundButton) displaySettingsFragment.rootView.findViewById(R.id.cb_basic_relevant)).setChecked(Prefs.getBoolean(displaySettingsFragment.getActivity(), "a32", true));
    }

    public void onVerbClick(View view) {
        showOptionDialog(1);
    }

    public void onVoiceSearchTopResult(View view) {
        CheckBox checkBox = view.findViewById(R.id.cb_voice_search_top_result);
        checkBox.setChecked(!Prefs.getBoolean(this, "a17", false));
        Prefs.putBoolean(this, "a17", checkBox.isChecked());
    }

    public void onWallAdjectiveClick(View view) {
        showOptionDialog(26);
    }

    public void onWallAdverbClick(View view) {
        showOptionDialog(27);
    }

    public void onWallAlterFavoirte(View view) {
        // The wallpaper page tab is picked by index: 0 for this handler, 1 history, 2 log view, 3
        // and 4 for the next two.
        wallpaperFragment.selectTab(0);
    }

    public void onWallAlterGRE(View view) {
        wallpaperFragment.selectTab(4);
    }

    public void onWallAlterHistory(View view) {
        wallpaperFragment.selectTab(1);
    }

    public void onWallAlterLogView(View view) {
        wallpaperFragment.selectTab(2);
    }

    public void onWallAlterToefl(View view) {
        wallpaperFragment.selectTab(3);
    }

    public void onWallAntonymClick(View view) {
        // The wallpaper toggles negate their stored flag with a fixed default and save it. The
        // fragment then reads the flag back with the same default and sets its checkbox, so the
        // box always shows what was stored.
        Prefs.putBoolean(this, "K3", !Prefs.getBoolean(this, "K3", false));
        WallpaperSettingFragment wallpaperSettingFragment = wallpaperFragment;
        boolean g = Prefs.getBoolean(wallpaperSettingFragment.getActivity(), "K3", false);
        ((android.widget.CompoundButton) wallpaperSettingFragment.rootView.findViewById(R.id.cb_antonym)).setChecked(g);
    }

    public void onWallBackgroundClick(View view) {
        // Opens the color picker on the stored "K10" color. The default -16777216 is the int value
        // of Color.BLACK. SettingsChangeListener mode 2 receives the pick. The dialog is kept in
        // colorPickerDialog for updateWallpaperBackground.
        colorPickerDialog = ColorPickerView.create(this, new SettingsChangeListener(this, 2), Prefs.getInt(this, -16777216, "K10"));
        colorPickerDialog.findViewById(R.id.extra_layout).setVisibility(View.VISIBLE);
        // The dialog's checkbox mirrors "k31". updateWallpaperBackground then shows either the
        // color grid or the image slot to match.
        boolean isChecked = Prefs.getBoolean(this, "k31", Prefs.defaultWallpaperEnabled(this));
        ((android.widget.CompoundButton) colorPickerDialog.findViewById(R.id.cb)).setChecked(isChecked);
        updateWallpaperBackground(isChecked);
        if (!isChecked) {
            return;
        }
        // With the image option on, the storage permission is requested (code 1) if missing.
        // Otherwise the fragment's listView is created on first use and, when its call returns a
        // non-null Bitmap, that bitmap is shown in the dialog's icon.
        if (Build.VERSION.SDK_INT >= 23 && ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
            DictionaryUtils.showToast(this, 1, "Wallpaper can be used as background if you grant the storage permission");
            ActivityCompat.requestPermissions(this, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"}, 1);
        } else {
            WallpaperSettingFragment wallpaperSettingFragment = wallpaperFragment;
            if (wallpaperSettingFragment.listView == null) {
                wallpaperSettingFragment.listView = new androidx.recyclerview.widget.s0_2(wallpaperSettingFragment.getActivity());
            }
            Bitmap bitmap = wallpaperSettingFragment.listView.b(-1);
            if (bitmap != null) {
                ((ImageView) colorPickerDialog.findViewById(R.id.icon)).setImageBitmap(bitmap);
            }
        }
    }

    public void onWallBottomMarginClick(View view) {
        showOptionDialog(29);
    }

    public void onWallChangeWhileVisibleClick(View view) {
        Prefs.putBoolean(this, "screenon", !Prefs.getBoolean(this, "screenon", false));
        WallpaperSettingFragment wallpaperSettingFragment = wallpaperFragment;
        ((android.widget.CompoundButton) wallpaperSettingFragment.rootView.findViewById(R.id.cb_screen_on)).setChecked(Prefs.getBoolean(wallpaperSettingFragment.getActivity(), "screenon", false));
    }

    public void onWallEnglishClick(View view) {
        Prefs.putBoolean(this, "K4", !Prefs.getBoolean(this, "K4", false));
        wallpaperFragment.updateEnglishVisibility();
    }

    public void onWallExampleClick(View view) {
        Prefs.putBoolean(this, "K1", !Prefs.getBoolean(this, "K1", false));
        WallpaperSettingFragment wallpaperSettingFragment = wallpaperFragment;
        ((android.widget.CompoundButton) wallpaperSettingFragment.rootView.findViewById(R.id.cb_example)).setChecked(Prefs.getBoolean(wallpaperSettingFragment.getActivity(), "K1", false));
    }

    public void onWallForegroundClick(View view) {
        // The foreground and title colors open the same picker with default -1 (Color.WHITE as an
        // int), using SettingsChangeListener modes 0 and 1.
        ColorPickerView.create(this, new SettingsChangeListener(this, 0), Prefs.getInt(this, -1, "K11"));
    }

    public void onWallMaxAntonymClick(View view) {
        showOptionDialog(32);
    }

    public void onWallMaxSynonymClick(View view) {
        showOptionDialog(31);
    }

    public void onWallNounClick(View view) {
        showOptionDialog(36);
    }

    public void onWallPeriodicClick(View view) {
        // "eachinterval" and "swiping" default to true, unlike the other wallpaper flags here,
        // which default to false.
        Prefs.putBoolean(this, "eachinterval", !Prefs.getBoolean(this, "eachinterval", true));
        WallpaperSettingFragment wallpaperSettingFragment = wallpaperFragment;
        ((android.widget.CompoundButton) wallpaperSettingFragment.rootView.findViewById(R.id.cb_periodic)).setChecked(Prefs.getBoolean(wallpaperSettingFragment.getActivity(), "eachinterval", true));
    }

    public void onWallSizeClick(View view) {
        showOptionDialog(30);
    }

    public void onWallSortClick(View view) {
        showOptionDialog(17);
    }

    public void onWallSwipeClick(View view) {
        Prefs.putBoolean(this, "swiping", !Prefs.getBoolean(this, "swiping", true));
        WallpaperSettingFragment wallpaperSettingFragment = wallpaperFragment;
        ((android.widget.CompoundButton) wallpaperSettingFragment.rootView.findViewById(R.id.cb_swipe)).setChecked(Prefs.getBoolean(wallpaperSettingFragment.getActivity(), "swiping", true));
    }

    public void onWallSwitchClick(View view) {
        // With the live wallpaper set, the click removes it. That only happens while the fragment
        // is attached, has a root view and is not already removing.
        if (DictionaryUtils.isLiveWallpaperSet(this)) {
            WallpaperSettingFragment wallpaperSettingFragment = wallpaperFragment;
            if (wallpaperSettingFragment.getActivity() != null && !wallpaperSettingFragment.removing) {
                View view2 = wallpaperSettingFragment.rootView;
                if (view2 != null) {
                    try {
                        ((TextView) view2.findViewById(R.id.set_as)).setText("Removing..");
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }
                    // The flag is set before the thread starts, so a second click during removal
                    // finds removing true and returns. WallpaperResetTask mode 1 runs off the main
                    // thread.
                    wallpaperSettingFragment.removing = true;
                    new Thread(new WallpaperResetTask(wallpaperSettingFragment, 1)).start();
                    return;
                }
                return;
            }
            return;
        }
        // When no live wallpaper is set, SettingsSetupTask mode 1 runs after a 50 ms delay on the
        // main handler.
        handler.postDelayed(new SettingsSetupTask(this, 1), 50L);
    }

    public void onWallSynonymClick(View view) {
        Prefs.putBoolean(this, "K2", !Prefs.getBoolean(this, "K2", false));
        WallpaperSettingFragment wallpaperSettingFragment = wallpaperFragment;
        boolean g = Prefs.getBoolean(wallpaperSettingFragment.getActivity(), "K2", false);
        ((android.widget.CompoundButton) wallpaperSettingFragment.rootView.findViewById(R.id.cb_synonym)).setChecked(g);
    }

    public void onWallTimeAmountClick(View view) {
        showOptionDialog(34);
    }

    public void onWallTimeFrameClick(View view) {
        showOptionDialog(38);
    }

    public void onWallTopMarginClick(View view) {
        showOptionDialog(28);
    }

    public void onWallTtileClick(View view) {
        ColorPickerView.create(this, new SettingsChangeListener(this, 1), Prefs.getInt(this, -1, "k39"));
    }

    public void onWallUnitClick(View view) {
        showOptionDialog(33);
    }

    public void onWallVerbClick(View view) {
        showOptionDialog(35);
    }

    public void onWordOfDayFromFavoirte(View view) {
        backgroundFragment.onWordOfDaySourceSelected(0);
    }

    public void onWordOfDayFromGre(View view) {
        backgroundFragment.onWordOfDaySourceSelected(3);
    }

    public void onWordOfDayFromHistory(View view) {
        backgroundFragment.onWordOfDaySourceSelected(1);
    }

    public void onWordOfDayFromToefl(View view) {
        backgroundFragment.onWordOfDaySourceSelected(2);
    }

    public void onWordOfTheDayClick(View view) {
        // The new value comes from the stored flag (default Prefs.DEFAULT_WORD_OF_DAY), not the
        // box. It is shown, saved, and then the service is refreshed so the change applies.
        boolean oldValue = Prefs.getBoolean(this, "k46", Prefs.DEFAULT_WORD_OF_DAY);
        android.widget.CompoundButton checkbox = (CompoundButton) view.findViewById(R.id.cb_word_of_day);
        boolean isChecked = !oldValue;
        checkbox.setChecked(isChecked);
        Prefs.putBoolean(this, "k46", isChecked);
        DictionaryUtils.refreshBackgroundService(this);
        DictionaryUtils.requestNotificationPermission(this);
    }

    public void onWordsLimitClick(View view) {
        showOptionDialog(7);
    }

    public final void showDarkModeTimePicker(View view, int i, String str) {
        // The label is expected in the 12-hour "hh:mm aa" pattern and is converted to "HH:mm"
        // before splitting. A label of 09:30 PM converted that way gives 21 and 30. A label that
        // does not parse leaves split without two numeric parts, and parseInt or the index then
        // throws.
        String[] split = DictionaryUtils.convertTimeFormat(((TextView) view).getText().toString(), "hh:mm aa", "HH:mm").split(":");
        DictionaryUtils.showTimePicker(this, Integer.parseInt(split[0]), Integer.parseInt(split[1]), new SettingsTimeSetListener(this, str, i));
    }

    public final void setupTabs() {
        boolean g;
        boolean g2;
        tabStrip = findViewById(R.id.tabs);
        viewPager = findViewById(R.id.pager);
        // A fresh TabPagerAdapter is made on every call (onCreate and onPreviewChangeClick), so
        // the pager starts again from its first page.
        TabPagerAdapter pagerAdapter = new TabPagerAdapter(this, getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        PagerSlidingTabStrip strip = tabStrip;
        strip.J = false;
        g = Prefs.getBoolean(this, "k99", Prefs.DEFAULT_FIXED_SEARCH);
        strip.t = g;

        g2 = Prefs.getBoolean(this, "k99", Prefs.DEFAULT_FIXED_SEARCH);
        tabStrip.t = g2;
        tabStrip.I = true;
        tabStrip.requestLayout();

        // The tab text size comes from an integer resource in dp and is converted to pixels for
        // the strip.
        tabStrip.P = DictionaryUtils.dpToPx(getResources(), getResources().getInteger(R.integer.pager_tab_strip_text));
        tabStrip.f();
        tabStrip.d(DictionaryUtils.dpToPx(getResources(), 0));
        tabStrip.d(1);
        tabStrip.H = getResources().getColor(17170445);
        tabStrip.invalidate();
        tabStrip.L = DictionaryUtils.dpToPx(getResources(), 3);
        tabStrip.invalidate();
        tabStrip.q = pageChangeListener;
        tabStrip.e(viewPager);
        // The strip's first child is kept as tabContainer and handed to styleTabLayout.
        DictionaryUtils.styleTabLayout(0, tabContainer = (LinearLayout) tabStrip.getChildAt(0), false, this);
    }

    public final void clearSearchText() {
        EditText editText = searchText;
        if (editText == null) {
            return;
        }
        // Does nothing when the field is null or already empty. Otherwise focus is dropped before
        // the text is emptied.
        if (!editText.getText().toString().isEmpty()) {
            searchText.clearFocus();
            searchText.setText("");
        }
    }

    public void saveHistoryFromInstantScanning(View view) {
        boolean z = Prefs.getBoolean(this, "k79", true);
        backgroundFragment.saveAndCheckSwitch("k79", R.id.cb_save_history, z);
    }

    public void saveParagraphHistoryFromInstantScanning(View view) {
        boolean z = Prefs.getBoolean(this, "k86", false);
        backgroundFragment.saveAndCheckSwitch("k86", R.id.cb_save_paragraph_history, z);
    }

    public void setTimeClick(View view) {
        // The tag is the Integer row position passed to EditTimeListener. The label is parsed into
        // hour and minute as in showDarkModeTimePicker.
        int i = (Integer) view.getTag();
        String[] split = DictionaryUtils.convertTimeFormat(((TextView) view).getText().toString(), "hh:mm aa", "HH:mm").split(":");
        DictionaryUtils.showTimePicker(this, Integer.parseInt(split[0]), Integer.parseInt(split[1]), new EditTimeListener(this, i));
    }

    public final void finishWithChanges() {
        Intent intent = new Intent();
        intent.putExtra("changed", true);
        // -1 is Activity.RESULT_OK. The "changed" extra tells the caller that settings it depends
        // on were altered.
        setResult(-1, intent);
        finish();
    }

    public final void exitSettings() {
        DictionaryUtils.hideKeyboard(searchText, this);
        // Three checks run in order, and the first difference finishes with the changed result and
        // returns. For example, toggling iconic tabs makes "kl00" differ from iconicTab, so the
        // screen closes with "changed" and no ad is shown. Each check has its own try, so an
        // exception falls through to the next one.
        boolean z = Prefs.getBoolean(this, "kl00", Prefs.DEFAULT_ICONIC_TAB);
        boolean z2 = Prefs.getBoolean(this, "k99", false);
        int i = Prefs.getInt(this, 6, "b50");
        try {
            if (!(z == iconicTab && z2 == fixedSearchBar && i == tabLayoutStyle)) {
                finishWithChanges();
                return;
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        byte[] bArr = DictionaryUtils.key;
        // The stored order defaults to "0:1:2:3:4:5:6" and is compared with the reorder fragment's
        // orderString. When that fragment was never created, this check is skipped.
        String str = Prefs.getString(this, "k97", "0:1:2:3:4:5:6");
        try {
            TabReorderFragment tabReorderDialogFragment = tabOrderFragment;
            if (tabReorderDialogFragment != null && !str.equals(tabReorderDialogFragment.orderString)) {
                finishWithChanges();
                return;
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        // The theme is read from this activity's preferences here but from the application context
        // in onCreate. Both go through Prefs with the same key and default.
        int i3 = Prefs.getInt(this, Prefs.DEFAULT_THEME, "b52");
        try {
            if (i3 != themeId) {
                finishWithChanges();
                return;
            }
        } catch (Exception exception3) {
            exception3.printStackTrace();
        }
        try {
            // Reached only when nothing differed. A failure to show the ad is logged and finish
            // still runs.
            AdHelper.INSTANCE.showAd();
        } catch (Exception exception4) {
            exception4.printStackTrace();
        }
        finish();
    }

    public final void updateWallpaperBackground(boolean z) {
        // true shows the image slot and hides the color grid, and false does the reverse. Both
        // need colorPickerDialog to exist.
        if (z) {
            colorPickerDialog.findViewById(R.id.color_layout).setVisibility(View.GONE);
            colorPickerDialog.findViewById(R.id.icon).setVisibility(View.VISIBLE);
        } else {
            colorPickerDialog.findViewById(R.id.color_layout).setVisibility(View.VISIBLE);
            colorPickerDialog.findViewById(R.id.icon).setVisibility(View.GONE);
        }
        WallpaperSettingFragment wallpaperSettingFragment = wallpaperFragment;
        View findViewById = wallpaperSettingFragment.rootView.findViewById(R.id.wlp_background);
        // The redraw of the page's wlp_background view is posted to that view with TaskDispatcher
        // mode 3, so it runs after the current frame.
        findViewById.post(new TaskDispatcher(3, wallpaperSettingFragment, findViewById));
    }

    public final void showOptionDialog(int i) {
        // The dialog style follows whether the current theme is light.
        int style = DictionaryUtils.isLightTheme(this) ? R.style.SimpleDialogLight : R.style.SimpleDialog;
        // Each case gives the builder its items and the stored index to preselect, plus a title
        // and button texts. Codes with no case here reach DialogFragment.newInstance with only the
        // style and code set in the constructor.
        SettingsDialogBuilder dialogBuilder = new SettingsDialogBuilder(this, style, i);
        switch (i) {
            case 0:
                // For the many "Max ..." cases built from buildMaxItems, the stored value is the
                // selected index, so a default of 5 preselects "5" and 8 preselects "8".
                dialogBuilder.setItems(buildMaxItems(), Prefs.getInt(this, 5, "K18"));
                dialogBuilder.title = "Max noun meaning";
                dialogBuilder.positiveText = "OK";
                dialogBuilder.negativeText = "CANCEL";
                break;
            case 1:
                dialogBuilder.setItems(buildMaxItems(), Prefs.getInt(this, 5, "K19"));
                dialogBuilder.title = "Max verb meaning";
                dialogBuilder.positiveText = "OK";
                dialogBuilder.negativeText = "CANCEL";
                break;
            case 2:
                dialogBuilder.setItems(buildMaxItems(), Prefs.getInt(this, 5, "K21"));
                dialogBuilder.title = "Max adjective meaning";
                dialogBuilder.positiveText = "OK";
                dialogBuilder.negativeText = "CANCEL";
                break;
            case 3:
                dialogBuilder.setItems(buildMaxItems(), Prefs.getInt(this, 5, "K20"));
                dialogBuilder.title = "Max adverb meaning";
                dialogBuilder.positiveText = "OK";
                dialogBuilder.negativeText = "CANCEL";
                break;
            case 5:
                dialogBuilder.setItems(buildMaxItems(), Prefs.getInt(this, 8, "k32"));
                dialogBuilder.title = "Show Max Synonym";
                dialogBuilder.positiveText = "OK";
                dialogBuilder.negativeText = "CANCEL";
                break;
            case 6:
                dialogBuilder.setItems(buildMaxItems(), Prefs.getInt(this, 8, "k33"));
                dialogBuilder.title = "Show Max Antonym";
                dialogBuilder.positiveText = "OK";
                dialogBuilder.negativeText = "CANCEL";
                break;
            case 7: {
                // 101 labels from 5 to 505 in steps of 5, where index k shows (k + 1) * 5. "K28"
                // stores the index, so index 3 shows "20" and the default 0 shows "5".
                CharSequence[] suggestionCounts = new CharSequence[101];
                for (int k = 0; k <= 100; k++) {
                    suggestionCounts[k] = "" + (k + 1) * 5;
                }
                dialogBuilder.setItems(suggestionCounts, Prefs.getInt(this, 0, "K28"));
                dialogBuilder.title = "Max word suggestions";
                dialogBuilder.positiveText = "OK";
                dialogBuilder.negativeText = "CANCEL";
                break;
            }
            case 17:
                try {
                    // If reading "b14" or setting items throws, only a toast appears. The method
                    // still goes on to show the dialog.
                    int sortOrder = Prefs.getInt(this, 0, "b14");
                    dialogBuilder.setItems(new CharSequence[]{"Word Asc", "Word Desc", "Time Asc", "Time Desc",
                            "Random Order"}, sortOrder);
                    dialogBuilder.title = "Select Sort Criteria";
                    dialogBuilder.positiveText = "OK";
                    dialogBuilder.negativeText = "CANCEL";
                } catch (Exception e) {
                    DictionaryUtils.showToast(this, 1, "Please try again");
                }
                break;
            case 26:
                dialogBuilder.setItems(buildMaxItems(), Prefs.getInt(this, 5, "K7"));
                dialogBuilder.title = "Max adjective meaning";
                dialogBuilder.positiveText = "OK";
                dialogBuilder.negativeText = "CANCEL";
                break;
            case 27:
                dialogBuilder.setItems(buildMaxItems(), Prefs.getInt(this, 5, "K6"));
                dialogBuilder.title = "Max adverb meaning";
                dialogBuilder.positiveText = "OK";
                dialogBuilder.negativeText = "CANCEL";
                break;
            case 28:
                dialogBuilder.setItems(buildMarginItems(), Prefs.getInt(this, Prefs.defaultTopMargin(this), "K8"));
                dialogBuilder.title = "setWall top margin for Favorite";
                dialogBuilder.positiveText = "OK";
                dialogBuilder.negativeText = "CANCEL";
                break;
            case 29:
                dialogBuilder.setItems(buildMarginItems(), Prefs.getInt(this, 2, "K9"));
                dialogBuilder.title = "setWall bottom margin for Favorite";
                dialogBuilder.positiveText = "OK";
                dialogBuilder.negativeText = "CANCEL";
                break;
            case 30: {
                // The range runs from the size returned for the longer sample to the size for the
                // shorter one, excluding the upper value. If the calls return 12 and 20, there are
                // 8 labels, "12" to "19".
                int minSize = DictionaryUtils.getTextSizeFor(this, "destroy completely; damage irreparably;");
                int count = DictionaryUtils.getTextSizeFor(this, "destroy complete") - minSize;
                CharSequence[] sizes = new CharSequence[count];
                for (int k = 0; k < count; k++) {
                    sizes[k] = "" + (k + minSize);
                }
                // "K12" stores a size, not an index, so minSize is subtracted. With minSize 12, a
                // stored 15 selects index 3. The default is the size returned for a third, longer
                // sample.
                dialogBuilder.setItems(sizes, Prefs.getInt(this,
                        DictionaryUtils.getTextSizeFor(this, "destroy completely; damage irreparably;destroy"), "K12")
                        - minSize);
                dialogBuilder.title = "setWall Favorite text size";
                dialogBuilder.positiveText = "OK";
                dialogBuilder.negativeText = "CANCEL";
                break;
            }
            case 31:
                dialogBuilder.setItems(buildMaxItems(), Prefs.getInt(this, 8, "k34"));
                dialogBuilder.title = "Show Max Synonym";
                dialogBuilder.positiveText = "OK";
                dialogBuilder.negativeText = "CANCEL";
                break;
            case 32:
                dialogBuilder.setItems(buildMaxItems(), Prefs.getInt(this, 8, "k35"));
                dialogBuilder.title = "Show Max Antonym";
                dialogBuilder.positiveText = "OK";
                dialogBuilder.negativeText = "CANCEL";
                break;
            case 33: {
                int unit = Prefs.getInt(this, 1, "timeunit");
                // "timeunit" is seconds per unit: 60 selects minutes (index 1), 3600 selects hours
                // (index 2), and anything else selects seconds (index 0). Each label is prefixed
                // with the current "time" amount, so time 10 with unit 60 preselects the minute
                // label.
                int unitIndex = unit == 60 ? 1 : unit == 3600 ? 2 : 0;
                int time = Prefs.getInt(this, 10, "time");
                dialogBuilder.setItems(new CharSequence[]{time + " " + getString(R.string.second),
                        time + " " + getString(R.string.minute),
                        time + " " + getString(R.string.hour)}, unitIndex);
                dialogBuilder.title = "setWall time";
                dialogBuilder.positiveText = "OK";
                dialogBuilder.negativeText = "CANCEL";
                break;
            }
            case 34: {
                // 59 labels from 1 to 59, each followed by the current unit's name. "time" is
                // one-based, so the default 10 preselects index 9.
                CharSequence[] amounts = new CharSequence[59];
                int unit = Prefs.getInt(this, 1, "timeunit");
                String string = getString(R.string.second);
                if (unit == 60) {
                    string = getString(R.string.minute);
                } else if (unit == 3600) {
                    string = getString(R.string.hour);
                }
                for (int k = 1; k <= 59; k++) {
                    amounts[k - 1] = k + " " + string;
                }
                dialogBuilder.setItems(amounts, Prefs.getInt(this, 10, "time") - 1);
                dialogBuilder.title = "setWall time";
                dialogBuilder.positiveText = "OK";
                dialogBuilder.negativeText = "CANCEL";
                break;
            }
            case 35:
                dialogBuilder.setItems(buildMaxItems(), Prefs.getInt(this, 5, "K5"));
                dialogBuilder.title = "Max verb meaning";
                dialogBuilder.positiveText = "OK";
                dialogBuilder.negativeText = "CANCEL";
                break;
            case 36:
                dialogBuilder.setItems(buildMaxItems(), Prefs.getInt(this, 5, "K24"));
                dialogBuilder.title = "Max noun meaning";
                dialogBuilder.positiveText = "OK";
                dialogBuilder.negativeText = "CANCEL";
                break;
            case 37:
                dialogBuilder.title = "Select date range-(From & To)";
                dialogBuilder.positiveText = "OK";
                dialogBuilder.negativeText = "CANCEL";
                // No list for this code. The builder shows the inflated date-range layout, which
                // is also kept in dateRangeView.
                dialogBuilder.contentView = dateRangeView = LayoutInflater.from(this)
                        .inflate(R.layout.dialog_date_reange, null);
                break;
            case 38:
                dialogBuilder.setItems(DictionaryUtils.getTimeFrameOptions(), Prefs.getInt(this, 0, "k102"));
                dialogBuilder.title = "Select date range";
                dialogBuilder.positiveText = "OK";
                dialogBuilder.negativeText = "CANCEL";
                break;
            case 39:
                dialogBuilder.setItems(buildMaxItems(), Prefs.getInt(this, 5, "a28"));
                dialogBuilder.title = "Max Verb meaning";
                dialogBuilder.positiveText = "OK";
                dialogBuilder.negativeText = "CANCEL";
                break;
            case 40:
                dialogBuilder.setItems(buildMaxItems(), Prefs.getInt(this, 5, "a27"));
                dialogBuilder.title = "Max noun meaning";
                dialogBuilder.positiveText = "OK";
                dialogBuilder.negativeText = "CANCEL";
                break;
            case 41:
                dialogBuilder.setItems(buildMaxItems(), Prefs.getInt(this, 5, "a29"));
                dialogBuilder.title = "Max adjective meaning";
                dialogBuilder.positiveText = "OK";
                dialogBuilder.negativeText = "CANCEL";
                break;
            case 42:
                dialogBuilder.setItems(buildMaxItems(), Prefs.getInt(this, 5, "a30"));
                dialogBuilder.title = "Max adverb meaning";
                dialogBuilder.positiveText = "OK";
                dialogBuilder.negativeText = "CANCEL";
                break;
            case 43:
                dialogBuilder.setItems(buildMaxItems(), Prefs.getInt(this, 5, "a31"));
                dialogBuilder.title = "Max relevant meaning";
                dialogBuilder.positiveText = "OK";
                dialogBuilder.negativeText = "CANCEL";
                break;
            default:
                break;
        }
        // The dialog is built from the configured builder. A failing show is logged, so the click
        // has no visible effect instead of crashing.
        DialogFragment create = DialogFragment.newInstance(dialogBuilder);
        try {
            create.show(getSupportFragmentManager(), null);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    // Polls until the overlay permission is granted, then restarts the background service
    public final void startOverlayPermissionCheck() {
        try {
            // Removing first keeps at most one pending post of this Runnable, however often the
            // method runs.
            handler.removeCallbacks(overlayPermissionTask);
            // Posts the check again one second later on API 22 or lower, or while overlay
            // permission is still missing. Once permission is held, the service is refreshed at
            // once.
            if (Build.VERSION.SDK_INT < 23 || !Settings.canDrawOverlays(this)) {
                handler.postDelayed(overlayPermissionTask, 1000L);
            } else {
                DictionaryUtils.refreshBackgroundService(this);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }
}
