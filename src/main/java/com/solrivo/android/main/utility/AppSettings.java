/*
 * Holds display flags and scaled text sizes read from Prefs, shared through one lazily created
 * instance. getInstance builds it on first use and calls loadPreferences. That method reads
 * boolean switches and size levels, forces any zero level to 1000, loads the extra settings, then
 * scales dimension resources by three factors chosen from the stored b50 value. Values are read
 * only when loadPreferences runs, so later preference changes show up only if it is called again.
 */
package com.solrivo.android.main.utility;

import android.content.Context;

import com.bddroid.android.somali.R;
import com.google.android.gms.internal.ads.am0;

//creates a single instance of AppSettings

public final class AppSettings {
    /**
     * Set once by getInstance and never cleared in this class.
     */
    public static AppSettings instance;
    public float bottomTextSize;
    public float circleTextSize;
    public float copyScanTextSize;
    public float drawerNewTextSize;
    public boolean flagW;
    public boolean flagX;
    public float gameEndTextSize;
    public float homeMeaningTextSize;
    public float homeScanningTextSize;
    public float homeSettingTextSize;
    public float homeTitleTextSize;
    public float homeWordTextSize;
    public int descriptionSizeLevel;
    public int subtitleSizeLevel;
    public float emptyViewTextSize;
    public int meaningSizeLevel;
    public int titleSizeLevel;
    public float listDateTextSize;
    public float listMeaningTextSize;
    public float listWordTextSize;
    public int historySizeLevel;
    public int favoriteSizeLevel;
    public float searchExampleEnglishTextSize;
    public float searchExampleMeaningTextSize;
    public float searchHeaderTextSize;
    public float searchLevelTextSize;
    public float searchMeaningTextSize;
    public float searchMoreOrLessTextSize;
    public int wordSizeLevel;
    public float searchUccharonTextSize;
    public int themeSizeLevel;
    public boolean showTransliteration;
    public boolean showExamples;
    public boolean showSynonyms;
    public boolean showAntonyms;
    public boolean showWordOfDay;
    public boolean showHistory;
    public boolean showFavorites;
    public boolean showLogView;
    public boolean showFlashcards;
    public boolean showNotifications;
    public boolean showQuiz;

    public int wordTextSizeIndex;
    public float shareItemTextSize;

    public int extraSizeLevel;

    public float settingDescriptionTextSize;
    public float settingSubtitleTextSize;
    public float settingTitleTextSize;
    public int extraSizeLevel2;
    public float upperTextSize;

    /**
     * The first call loads settings with the given context, and later calls return the same object
     * and ignore their context. The second null check, inside the lock, stops a thread that waited
     * for the lock from building a second instance.
     */
    public static AppSettings getInstance(Context context) {
        if (instance == null) {
            synchronized (AppSettings.class) {
                if (instance == null) {
                    AppSettings someClass = new AppSettings();
                    someClass.loadPreferences(context);
                    instance = someClass;
                }
            }
        }
        return instance;
    }

    public final void loadPreferences(Context context) {
        showWordOfDay = Prefs.getBoolean(context, "b60", true);
        showFlashcards = Prefs.getBoolean(context, "b61", false);
        showTransliteration = Prefs.getBoolean(context, "K22", true);
        showExamples = Prefs.getBoolean(context, "K15", true);
        showSynonyms = Prefs.getBoolean(context, "K16", true);
        showAntonyms = Prefs.getBoolean(context, "K17", true);
        flagW = Prefs.getBoolean(context, "b59", true);
        flagX = Prefs.getBoolean(context, "b58", true);
        showNotifications = Prefs.getBoolean(context, "a32", true);
        wordSizeLevel = Prefs.getInt(context,5, "K18");
        wordTextSizeIndex = Prefs.getInt(context,5, "K19");
        historySizeLevel = Prefs.getInt(context,5, "K21");
        favoriteSizeLevel = Prefs.getInt(context,5, "K20");
        titleSizeLevel = Prefs.getInt(context,5, "a27");
        meaningSizeLevel = Prefs.getInt(context,5, "a28");
        subtitleSizeLevel = Prefs.getInt(context,5, "a29");
        descriptionSizeLevel = Prefs.getInt(context,5, "a30");
        themeSizeLevel = Prefs.getInt(context,5, "a31");

        // A stored 0 is replaced by 1000, so none of these nine levels is 0 after loading. For
        // example, K18 = 0 gives wordSizeLevel 1000, while K18 = 7 stays 7.
        if (wordSizeLevel == 0) {
            wordSizeLevel = 1000;
        }
        if (wordTextSizeIndex == 0) {
            wordTextSizeIndex = 1000;
        }
        if (historySizeLevel == 0) {
            historySizeLevel = 1000;
        }
        if (favoriteSizeLevel == 0) {
            favoriteSizeLevel = 1000;
        }
        if (meaningSizeLevel == 0) {
            meaningSizeLevel = 1000;
        }
        if (titleSizeLevel == 0) {
            titleSizeLevel = 1000;
        }
        if (subtitleSizeLevel == 0) {
            subtitleSizeLevel = 1000;
        }
        if (descriptionSizeLevel == 0) {
            descriptionSizeLevel = 1000;
        }
        if (themeSizeLevel == 0) {
            themeSizeLevel = 1000;
        }

        // Runs before the sizes below. It reads separate keys, so its order relative to them does
        // not change the result.
        loadExtraPreferences(context);

        // All three factors use the same b50 value as an index, so it must be a valid index into
        // scaleWord, scaleMedium and scaleUpper, or an ArrayIndexOutOfBoundsException ends
        // loading. Prefs.getInt is called once per array with 6 alongside the key.
        float scale = Prefs.scaleWord[Prefs.getInt(context,6, "b50")];
        float mScale = Prefs.scaleMedium[Prefs.getInt(context,6, "b50")];
        float uScale = Prefs.scaleUpper[Prefs.getInt(context,6, "b50")];

        // Most sizes come from am0.d with a dimension resource and one factor. scale is used for
        // home, list, search, circle and game-end sizes; mScale for empty view, copy scan, list
        // date, drawer, share and setting items; and uScale for upper and bottom text.
        circleTextSize = am0.d(context, R.dimen.circle_text_size, scale);
        homeTitleTextSize = am0.d(context, R.dimen.home_screen_title, scale);
        homeWordTextSize = am0.d(context, R.dimen.home_screen_word, scale);
        homeMeaningTextSize = am0.d(context, R.dimen.home_screen_meaning, scale);
        homeScanningTextSize = am0.d(context, R.dimen.home_screen_instant_scanning, scale);
        emptyViewTextSize = am0.d(context, R.dimen.empty_view_size, mScale);
        copyScanTextSize = am0.d(context, R.dimen.copy_scan_size, mScale);
        homeSettingTextSize = am0.d(context, R.dimen.home_screen_setting_text, scale);
        context.getResources().getDimension(R.dimen.home_screen_mcq_option_text_size);
        // Computed directly: getDimension returns pixels for the current display, which are
        // multiplied by scale. A 16 px dimension with scale 1.2 gives 19.2.
        listWordTextSize = context.getResources().getDimension(R.dimen.list_word) * scale;
        listMeaningTextSize = am0.d(context, R.dimen.list_meaning, scale);
        listDateTextSize = am0.d(context, R.dimen.list_date, mScale);
        searchHeaderTextSize = am0.d(context, R.dimen.search_item_header, scale);
        context.getResources().getDimension(R.dimen.search_item_tense);
        context.getResources().getDimension(R.dimen.search_item_tense1);
        searchMeaningTextSize = context.getResources().getDimension(R.dimen.search_item_meaning) * scale;
        searchUccharonTextSize = am0.d(context, R.dimen.search_item_uccharon, scale);
        searchLevelTextSize = am0.d(context, R.dimen.search_item_level, scale);
        context.getResources().getDimension(R.dimen.search_item_numbering);
        searchExampleEnglishTextSize = context.getResources().getDimension(R.dimen.search_item_example_english) * scale;
        searchExampleMeaningTextSize = am0.d(context, R.dimen.search_item_example_meaning, scale);
        searchMoreOrLessTextSize = am0.d(context, R.dimen.search_item_more_or_less, scale);
        drawerNewTextSize = am0.d(context, R.dimen.drawer_text_new_size, mScale);
        shareItemTextSize = am0.d(context, R.dimen.share_item_text, mScale);
        settingTitleTextSize = am0.d(context, R.dimen.setting_screen_item_title, mScale);
        settingSubtitleTextSize = am0.d(context, R.dimen.setting_screen_item_sub_title, mScale);
        settingDescriptionTextSize = am0.d(context, R.dimen.setting_screen_item_description, mScale);
        gameEndTextSize = am0.d(context,R.dimen.game_end_state, scale);
        upperTextSize = am0.d(context,R.dimen.upper_text, uScale);
        bottomTextSize = am0.d(context,R.dimen.bottom_text, uScale);

    }

    /**
     * Reads the log view, quiz, history and favorites switches and two extra size levels, each
     * level read with 8 alongside its key.
     */
    public final void loadExtraPreferences(Context context) {
        showLogView = Prefs.getBoolean(context, "k55", false);
        showQuiz = Prefs.getBoolean(context, "k56", false);
        showHistory = Prefs.getBoolean(context, "k54", true);
        showFavorites = Prefs.getBoolean(context, "k53", true);
        extraSizeLevel = Prefs.getInt(context,8, "k32");
        extraSizeLevel2 = Prefs.getInt(context,8, "k33");

        // Same rule as the main levels: a stored 0 becomes 1000.
        if(extraSizeLevel==0){
            extraSizeLevel=1000;
        }
        if(extraSizeLevel2==0){
            extraSizeLevel2=1000;
        }
    }

}
