/*
 * Centralises the app's settings access, constants and file locations as static members of a class
 * that is never instantiated. Every getter and setter opens the same private preferences file
 * through prefs, so a value written in one place is seen by any other code reading that file;
 * writes use apply and return before the data reaches disk. A static initialiser runs once, when
 * the class loads, and fills the language name and code arrays and the 1168-row quiz table from
 * packed strings, so these arrays are ready before any member is used. Many members are alternate
 * names bound to the same value or the same array object. The file helpers build paths in
 * internal, app-specific external or shared storage, and save or load serialized objects.
 */
package com.solrivo.android.main.utility;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Environment;

import com.bddroid.android.somali.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * The app's SharedPreferences wrapper (the default preferences file, which WallpaperEngine also
 * listens to), its file locations and its built-in constants and tables.
 * Note the argument order: getInt/putInt take the value before the key, the others after it.
 */
public final class Prefs {
    /**
     * Private and empty, so the class is never instantiated and every member is reached
     * statically.
     */
    private Prefs() {
    }

    // ---- contacts and names ----
    public static final String appName = "Somali Dictionary";
    /**
     * CONTACT_EMAIL and feedbackEmail below are bound to this same constant, so changing it
     * changes all three.
     */
    public static final String supportEmail = "support@mail.example";
    public static final String CONTACT_EMAIL = supportEmail;
    public static final String feedbackEmail = supportEmail;

    // ---- defaults of boolean settings ----
    /** k99: fixed ("messenger") search bar layout. */
    public static final boolean messengerDefault = false, DEFAULT_FIXED_SEARCH = false, defaultFixedSearch = false,
            defaultFixedSearchBar = false, defaultUseGivenChar = false;
    /** kl00: iconic, coloured tabs. */
    public static final boolean tabColorsDefault = false, DEFAULT_ICONIC_TAB = false, defaultIconicTab = false;
    /** k46: word of the day notification. */
    public static final boolean DEFAULT_WORD_OF_DAY = true, WORD_NOTIFICATION_DEFAULT = true, wordOfDayDefault = true;
    /** b13: keep running in the background (ongoing notification). */
    public static final boolean DEFAULT_KEEP_RUNNING = false, LONG_TITLE_DEFAULT = false, keepRunningDefault = false;

    // ---- defaults of int settings ----
    /** b52: theme colour index. */
    public static final int DEFAULT_THEME = 0, defaultThemeIndex = 0;
    /** b12 (app) and b44 (window) suggestion type: -1 none, 0 as found, 1 alphabetical, 2 shortest first. */
    public static final int suggestionDefault = 0, defaultSuggestion = 0, defaultSuggestionType = 0, keys = 0,
            suggestionTypeKey = 0;

    // ---- build flavour switches ----
    /** 1: the dictionary goes both ways (English and Somali), so the language toggle (k88) is used. */
    public static final int version = 1, mode = 1;
    /** 1: the messenger layout shows the language switch. */
    public static final int messengerSwitchState = 1, tabStyle = 1;
    /** 0: the search bar's language switch follows the keyboard setting. */
    public static final int displayMode = 0;
    /** 0: the in-app keyboard section and the native keyboard layout are offered. */
    public static final int inAppKeyboardMode = 0, keyboardMode = 0;

    // ---- texts ----
    public static final String languageOneLabel = "English", languageTwoLabel = "Somali";
    /**
     * hintText is assigned searchHint, and both are compile-time constants, so code that uses
     * either name gets the text inlined and must be recompiled to see a change.
     */
    public static final String searchHint = "Search English or Somali word", hintText = searchHint;
    /** Label of the key (code -13) that switches the in-app keyboard to the native layout. */
    public static final String customKeyLabel = "Somali", keyText = customKeyLabel, specialKeyLabel = customKeyLabel;
    /** Suggestion type names, offset by one: index 0 is "no suggestion" (type -1). */
    public static final String[] suggestionTypeLabels = {"No Suggestion", "As found", "Alphabetical", "Shortest first"};
    /**
     * Assigned the same array object, not a copy, so writing an element through either name
     * changes what both names show.
     */
    public static final String[] suggestionNames = suggestionTypeLabels;
    /** One per row of the suggestion-type picker: the 4 types, then the 3 sample descriptions. */
    public static final String[] typeNames = {"No Suggestion", "As found", "Alphabetical", "Shortest first",
            "As found", "Alphabetical", "Shortest first"};

    // ---- text size (b50, 13 levels, 6 = default) ----
    public static final float[] textSizeScales = {0.7f, 0.75f, 0.8f, 0.85f, 0.9f, 0.95f, 1f, 1.1f, 1.2f, 1.3f, 1.4f, 1.5f, 1.6f};
    /**
     * Same array object as textSizeScales. All three scale tables have 13 entries and hold 1f at
     * index 6, so one level read from b50 can index any of them.
     */
    public static final float[] scaleWord = textSizeScales;
    /**
     * Same level index with smaller steps: level 0 gives 0.8 here against 0.7 in textSizeScales,
     * and level 12 gives 1.36 against 1.6.
     */
    public static final float[] scaleMedium = {0.8f, 0.83f, 0.86f, 0.9f, 0.93f, 0.96f, 1f, 1.06f, 1.12f, 1.18f, 1.24f, 1.3f, 1.36f};
    /**
     * The narrowest of the three tables, running from 0.9 to 1.18, again with 1f at level 6.
     */
    public static final float[] scaleUpper = {0.9f, 0.91f, 0.93f, 0.95f, 0.97f, 0.98f, 1f, 1.03f, 1.06f, 1.09f, 1.12f, 1.15f, 1.18f};

    // ---- the 7 main tabs, by tab id: home, dictionary, word search, history, favourite, log, scan ----
    public static final int[] tabTitleIds = {R.string.tab_home, R.string.tab_dictionary, R.string.tab_word_search,
            R.string.tab_history, R.string.tab_favorite, R.string.tab_log, R.string.tab_scan};
    /**
     * Both aliases are the same array object as tabTitleIds. tabPositions and tabColors follow the
     * same tab order, so index i in each array describes the same tab.
     */
    public static final int[] titleResIds = tabTitleIds, tabTitles = tabTitleIds;
    /** Tab icons shown in the tab reorder list. */
    public static final int[] tabPositions = {R.drawable.ic_home_black_24dp, R.drawable.ic_translate_black_24dp,
            R.drawable.ic_search_black_24dp, R.drawable.thin_history, R.drawable.ic_library_books_black_24dp,
            R.drawable.ic_list_black_24dp, R.drawable.icon_thin_camera};
    /**
     * Parsed once, when the class loads, into ARGB ints. The order matches tabTitleIds, so a tab
     * id can index this array directly.
     */
    public static final int[] tabColors = {Color.parseColor("#00695C"), Color.parseColor("#1565C0"),
            Color.parseColor("#6A1B9A"), Color.parseColor("#EF6C00"), Color.parseColor("#C62828"),
            Color.parseColor("#2E7D32"), Color.parseColor("#4E342E")};

    // ---- languages (text to speech) and our other dictionaries ----
    private static final String[] LANGUAGES = ("Afrikaans:af Albanian:sq Amharic:am Arabic:ar Armenian:hy Azerbaijani:az "
            + "Basque:eu Belarusian:be Bengali:bn Bosnian:bs Bulgarian:bg Catalan:ca Cebuano:ceb Chichewa:ny Chinese:zh "
            + "Corsican:co Croatian:hr Czech:cs Danish:da Dutch:nl English:en Esperanto:eo Estonian:et Filipino:fil "
            + "Finnish:fi French:fr Frisian:fy Galician:gl Georgian:ka German:de Greek:el Gujarati:gu Haitian:ht Hausa:ha "
            + "Hawaiian:haw Hebrew:iw Hindi:hi Hmong:hmn Hungarian:hu Icelandic:is Igbo:ig Indonesian:id Irish:ga "
            + "Italian:it Japanese:ja Javanese:jv Kannada:kn Kazakh:kk Khmer:km Korean:ko Kurdish:ku Kyrgyz:ky Lao:lo "
            + "Latin:la Latvian:lv Lithuanian:lt Luxembourgish:lb Macedonian:mk Malagasy:mg Malay:ms Malayalam:ml "
            + "Maltese:mt Maori:mi Marathi:mr Mongolian:mn Myanmar:my Nepali:ne Norwegian:no Odia:or Pashto:ps "
            + "Persian:fa Polish:pl Portuguese:pt Punjabi:pa Romanian:ro Russian:ru Samoan:sm Gaelic:gd Serbian:sr "
            + "Sesotho:st Shona:sn Sindhi:sd Sinhala:si Slovak:sk Slovenian:sl Somali:so Spanish:es Sundanese:su "
            + "Swahili:sw Swedish:sv Tajik:tg Tamil:ta Telugu:te Thai:th Turkish:tr Ukrainian:uk Urdu:ur Uzbek:uz "
            + "Vietnamese:vi Welsh:cy Xhosa:xh Yiddish:yi Yoruba:yo Zulu:zu").split(" ");
    /** 104 language names and their codes, at the same positions. */
    public static final String[] languageNames = new String[LANGUAGES.length], languageCodes = new String[LANGUAGES.length];
    /** 53 dictionaries of the same family (package com.test.android.&lt;name&gt;). */
    public static final String[] DICTIONARY_NAMES = ("arabic bangla bulgarian burmese chinese czech danish dutch finnish "
            + "french german greek gujarati hausa hebrew hindi hungarian igbo indonesian italian japanese kannada khmer "
            + "korean malay malayalam marathi nepali norwegian oromo pashto persian polish portuguese punjabi romanian "
            + "russian serbian sinhala somali spanish swahili swedish tagalog tamil telugu thai turkish ukrainian urdu "
            + "uzbek vietnamese yoruba").split(" ");

    // ---- built-in word list (GRE list, level quiz, flash cards, wallpaper) ----
    private static final String SAMPLE_WORDS = "abate|to lessen in intensity;aberrant|deviating from the norm;"
            + "abstruse|difficult to understand;acumen|quick insight;adamant|refusing to change one's mind;"
            + "admonish|to warn or reprimand gently;aesthetic|concerned with beauty;alacrity|cheerful eagerness;"
            + "ambivalent|having mixed feelings;ameliorate|to make better;anomaly|something that deviates from the normal;"
            + "antipathy|a strong dislike;apathy|lack of interest;arduous|needing much effort;assuage|to ease or lessen;"
            + "audacious|bold and daring;austere|severe or strict; plain;banal|lacking originality;"
            + "benevolent|kind and generous;bolster|to support or strengthen;brusque|abrupt in manner;"
            + "cacophony|a harsh mixture of sounds;candid|frank and honest;capricious|prone to sudden changes;"
            + "castigate|to criticize severely;caustic|bitingly sarcastic;circumspect|cautious and prudent;"
            + "cogent|clear and convincing;complacent|self-satisfied;conciliatory|meant to make peace;copious|plentiful;"
            + "credulous|too ready to believe;cursory|hasty and not thorough;daunt|to discourage;dearth|a scarcity;"
            + "deference|polite respect;deride|to mock;diatribe|a bitter verbal attack;diffident|shy, lacking confidence;"
            + "digress|to stray from the main topic;diligent|hard-working and careful;disparate|essentially different;"
            + "dogmatic|stubbornly asserting opinions;eclectic|drawn from many sources;"
            + "efficacy|the power to produce an effect;elated|very happy;eloquent|fluent and persuasive;enervate|to weaken;"
            + "ephemeral|lasting a very short time;equivocal|open to more than one interpretation;"
            + "erudite|learned, scholarly;exacerbate|to make worse;exculpate|to clear from blame;"
            + "fastidious|very attentive to detail;fervent|intensely passionate;frugal|thrifty, economical;"
            + "garrulous|excessively talkative;gregarious|fond of company;hackneyed|overused, trite;hubris|excessive pride;"
            + "iconoclast|one who attacks cherished beliefs;impetuous|acting without thought;incessant|never stopping;"
            + "indolent|lazy;laconic|using few words;lucid|clear and easy to understand;"
            + "magnanimous|generous in forgiving;meticulous|extremely careful;mitigate|to make less severe;"
            + "morose|gloomy, sullen";
    /**
     * 1168 rows of {word, option 1..4, correct column}. The correct column holds the meaning; the
     * other options hold the index of another row, whose meaning is shown. The sample words repeat.
     */
    public static final String[][] words = new String[1168][];
    public static final String[][] wordTable = words, wordList = words;

    static {
        // Each packed entry is Name:code and contains no space, which is why splitting the string
        // on single spaces yields exactly one entry per language.
        for (int i = 0; i < LANGUAGES.length; i++) {
            // Splits at the single colon. An entry without a colon would make p[1] throw here,
            // fail class initialisation and leave Prefs unusable.
            String[] p = LANGUAGES[i].split(":");
            // Names and codes are filled at the same index, so languageCodes[i] is the code for
            // languageNames[i]; for example, Somali pairs with so.
            languageNames[i] = p[0];
            languageCodes[i] = p[1];
        }
        // Splits only on a semicolon that is followed by a lowercase word and a pipe, so a
        // semicolon inside a meaning survives. In "austere|severe or strict; plain;banal|lacking
        // originality", the first semicolon is followed by a space and stays, while the second
        // precedes banal| and splits.
        String[] sample = SAMPLE_WORDS.split(";(?=[a-z]+\\|)");
        for (int k = 0; k < words.length; k++) {
            // Row k reuses sample entry k modulo the sample count, so the words repeat across the
            // 1168 rows. w[0] is the word and w[1] its meaning.
            String[] w = sample[k % sample.length].split("\\|");
            // The correct column cycles through 1, 2, 3 and 4 as k goes 0, 1, 2 and 3, which
            // spreads the right answer over all four options.
            int correct = 1 + k % 4;
            String[] row = new String[6];
            row[0] = w[0];
            // other advances only when the distractor branch runs, because a conditional evaluates
            // just one side. The three wrong options are therefore the indexes of rows k+1, k+2
            // and k+3, wrapped modulo words.length.
            for (int j = 1, other = 1; j < 5; j++) {
                // Trace for k = 5: correct is 2, so columns 1, 3 and 4 get "6", "7" and "8", and
                // column 2 gets the meaning. For k = 1167, correct is 4 and columns 1 to 3 wrap to
                // "0", "1" and "2".
                row[j] = j == correct ? w[1] : String.valueOf((k + other++) % words.length);
            }
            // Stored as text like the rest of the row, so readers must parse it back to an int to
            // locate the meaning column.
            row[5] = String.valueOf(correct);
            words[k] = row;
        }
    }

    // ---- preferences ----
    public static SharedPreferences prefs(Context context) {
        // The package name plus _preferences is the file name the platform uses for default shared
        // preferences, so these values are the same ones that preference screens and listeners on
        // that file see.
        return context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    /**
     * Returns defaultValue only when the key is absent. A key stored with another type makes
     * SharedPreferences throw ClassCastException.
     */
    public static boolean getBoolean(Context context, String key, boolean defaultValue) {
        return prefs(context).getBoolean(key, defaultValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        // apply updates the in-memory copy at once and writes to disk in the background, so a
        // following get sees the new value even before it is saved.
        prefs(context).edit().putBoolean(key, value).apply();
    }

    public static void setBoolean(Context context, String key, boolean value) { putBoolean(context, key, value); }

    /**
     * The int comes before the key here, unlike in the boolean, long and string helpers. A call
     * written in the other order does not compile, because the types differ.
     */
    public static int getInt(Context context, int defaultValue, String key) {
        return prefs(context).getInt(key, defaultValue);
    }

    /**
     * getIntPref and getSelection just below are plain aliases with the same value-before-key
     * order.
     */
    public static int getIntPref(Context context, int defaultValue, String key) { return getInt(context, defaultValue, key); }

    public static int getSelection(Context context, int defaultValue, String key) { return getInt(context, defaultValue, key); }

    /**
     * Uses the same value-before-key order as getInt and writes with apply, so the disk write
     * happens after this returns.
     */
    public static void putInt(Context context, int value, String key) {
        prefs(context).edit().putInt(key, value).apply();
    }

    public static void setInt(Context context, int value, String key) { putInt(context, value, key); }

    /**
     * Reading a key that was stored with putInt throws ClassCastException, because
     * SharedPreferences does not widen an int to a long.
     */
    public static long getLong(Context context, String key, long defaultValue) {
        return prefs(context).getLong(key, defaultValue);
    }

    public static void putLong(Context context, String key, long value) {
        prefs(context).edit().putLong(key, value).apply();
    }

    /**
     * Returns null when the key is missing and the caller passed null as the default.
     */
    public static String getString(Context context, String key, String defaultValue) {
        return prefs(context).getString(key, defaultValue);
    }

    public static void putString(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    /**
     * saveString and save both forward to putString unchanged.
     */
    public static void saveString(Context context, String key, String value) { putString(context, key, value); }

    public static void save(Context context, String key, String value) { putString(context, key, value); }

    public static void remove(Context context, String key) {
        // Removing a key that is not there has no effect. After removal, the next get returns the
        // caller's default.
        prefs(context).edit().remove(key).apply();
    }

    public static void removeKey(Context context, String key) { remove(context, key); }

    /** Writes pending changes (e.g. the purchase flags) to disk now. */
    public static void refresh(Context context) {
        // commit runs on the calling thread and returns a success flag, which is ignored here.
        prefs(context).edit().commit();
    }

    // ---- device dependent defaults ----
    /** Default of K8, the wallpaper's top margin in steps of 10 px: a quarter of the screen height. */
    public static int defaultTopMargin(Context context) {
        // Integer division truncates at each step. A 1920 px tall screen gives 1920 / 4 = 480,
        // then 48 steps; a 2340 px screen gives 585, then 58.
        return context.getResources().getDisplayMetrics().heightPixels / 4 / 10;
    }

    /**
     * This getter and the two below it all return this same margin value.
     */
    public static int getDefaultMarginTop(Context context) { return defaultTopMargin(context); }

    public static int getDefaultInterval(Context context) { return defaultTopMargin(context); }

    public static int getDefaultSpacing(Context context) { return defaultTopMargin(context); }

    /** Default of k31 (system wallpaper as background): on when reading it needs no permission prompt. */
    public static boolean defaultWallpaperEnabled(Context context) {
        // The SDK check comes first, so checkSelfPermission, added in API 23, is never called on
        // older devices, where storage permission is granted at install.
        return Build.VERSION.SDK_INT < 23
                || context.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * This getter and the two below it all return the same permission-based default.
     */
    public static boolean getDefaultFlag(Context context) { return defaultWallpaperEnabled(context); }

    public static boolean getDefaultImageBackground(Context context) { return defaultWallpaperEnabled(context); }

    public static boolean getDefaultBoolean(Context context) { return defaultWallpaperEnabled(context); }

    // ---- files ----
    public static String getFilePath(Context context, String name) {
        // Only builds a path in the app's internal files folder and creates nothing, so a
        // subfolder such as game or wallpaper must exist before a file is written there.
        return new File(context.getFilesDir(), name).getPath();
    }

    /** The word-game word list (an int count, then that many ints), built on first run. */
    public static String getGameDataPath(Context context) {
        return getFilePath(context, "game/words.dat");
    }

    public static String getDictionaryFile(Context context) { return getGameDataPath(context); }

    /** Folder the grammar asset pack is copied to. */
    public static String getGrammarPath(Context context) {
        return getFilePath(context, "grammar");
    }

    /** The system wallpaper saved as PNG, used as the live wallpaper's background. */
    public static String getImagePath(Context context) {
        return getFilePath(context, "wallpaper/wallpaper.png");
    }

    /** Folder for translated subtitle/text files. */
    public static String getOutputDirectory(Context context) {
        // App-specific external storage, which the platform removes when the app is uninstalled.
        return new File(context.getExternalFilesDir(null), "Translated").getPath();
    }

    /**
     * Folder of the backup of the user's data and settings, written before the database is
     * replaced or cleared and read back afterwards. It lies in shared storage so that it survives
     * "Clear data".
     */
    public static String getPreferenceSource(Context context) {
        // The folder is not created here, so callers writing the backup must create it first.
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS),
                context.getPackageName() + "/backup").getPath();
    }

    public static String getStateSource(Context context) { return getPreferenceSource(context); }

    /**
     * Despite its name, this reads nothing; like getStateSource, it returns the backup folder
     * path.
     */
    public static String load(Context context) { return getPreferenceSource(context); }

    public static void saveObject(Serializable object, Context context, String name) {
        // try-with-resources closes the streams even when writeObject fails. Any failure, such as
        // a missing folder or an object graph that cannot be serialized, is only printed, so the
        // caller cannot tell whether the save happened. An existing file with that name is
        // overwritten.
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(getFilePath(context, name)))) {
            out.writeObject(object);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** The object saved under name, or null when there is none or it can't be read. */
    public static Object loadObject(Context context, String name) {
        // Any failure, including a missing file or an unknown class, yields null, so callers must
        // check for null and cast the result to the type they saved.
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(getFilePath(context, name)))) {
            return in.readObject();
        } catch (Exception e) {
            return null;
        }
    }

    /** A single-choice dialog over {@code items} starting at {@code selected}; a pick goes to {@code listener}. */
    public static void showChoiceDialog(Context context, CharSequence[] items, int selected, listener.ScheduleListener listener) {
        // A new dialog is built and shown on every call. context must be able to host a window,
        // such as an Activity.
        new android.app.AlertDialog.Builder(context)
                .setSingleChoiceItems(items, selected, (dialog, which) -> {
                    // Dismissed before the callback, so a single tap both closes the list and
                    // reports the choice. CANCEL closes the dialog without calling the listener.
                    dialog.dismiss();
                    // which is the position in items, so the caller can pass it back as selected
                    // next time to preselect the same row.
                    listener.onScheduleSelected(which);
                })
                .setNegativeButton("CANCEL", null)
                .show();
    }

}
