/*
 * Gathers the app's static helpers around shared preferences and one SQLite database. UI helpers
 * read a pref and apply it to a window, view, intent or notification; the theme index from
 * getThemeIndex drives every colour choice. Database helpers go through openDatabase, which keeps
 * one DatabaseHelper in DatabaseHelper.instance, and through small private wrappers that turn a
 * failed statement into null or an empty list. The word lists share the columns word, b_meaning
 * and ins_time, while the dictionary table words has word and meaning, and lookups try a word as
 * typed, capitalised and lower-cased. installDatabase must succeed before lookups return rows.
 */
package com.solrivo.android.main.utility;

import com.solrivo.android.main.service.DictionaryService;
import com.solrivo.android.main.receiver.WordOfTheDay;
import com.solrivo.android.main.dynamic.LiveService;
import com.solrivo.android.main.activity.DictionaryActivity;
import com.solrivo.android.main.activity.BottomSheetActivity;
import android.Manifest;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.app.WallpaperInfo;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.speech.tts.TextToSpeech;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.format.DateFormat;
import android.text.format.DateUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RemoteViews;
import android.widget.TextView;
import android.widget.Toast;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.PopupMenu;
import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.core.content.pm.ShortcutInfoCompat;
import androidx.core.content.pm.ShortcutManagerCompat;
import androidx.core.graphics.drawable.IconCompat;
import app.dictionary.ExtendedSearchPair;
import app.dictionary.FileCursorHolder;
import app.dictionary.FlaggedString;
import app.dictionary.ItemList;
import app.dictionary.LabeledPair;
import app.dictionary.NumberedPair;
import app.dictionary.SearchPair;
import app.dictionary.Selection;
import app.dictionary.TaggedBase;
import app.dictionary.TimedWordPair;
import app.dictionary.Token;
import app.dictionary.WordPair;
import com.bddroid.android.somali.R;
import com.google.android.gms.internal.ads.e_2;
import database.DatabaseHelper;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.json.JSONArray;
import org.json.JSONObject;
import app.dictionary.WordPair;

/**
 * The app's static helpers: theme and window set-up, keyboard and clipboard, toasts and dialogs,
 * intents, notifications and alarms, date ranges and text helpers. The database and word-lookup
 * helpers are written separately.
 */
public final class DictionaryUtils {

    /** Remnants of the app's string-hiding key, read (and unused) by many callers. */
    public static final byte[] key = new byte[0], KEY = key, keyBytes = key, BYTES = key, bytes = key,
            byteData = key, byteTable = key, sharedBytes = key, data = key;

    /** Colour themes (pref b52) with a dark background, and the white theme with a light bar. */
    public static final int THEME_BLACK = 13, THEME_TELEGRAM = 14, THEME_WHITE = 17;

    /** Pref holding the word-of-the-day times, "HH:mm=1;HH:mm=0" (1 = enabled). */
    public static final String WORD_OF_DAY_TIMES_KEY = "b47";
    /** Extra of TroubleShootActivity's launching intent naming the activity to go back to. */
    public static final String EXTRA_SOURCE_ACTIVITY = "source";
    /** UDP port the LAN sharing screen listens on. */
    public static final int SHARING_PORT = 5001;

    /**
     * A word begins with a letter and may continue with letters, combining marks, apostrophes and
     * hyphens, so "don't" and "well-known" each stay one tappable span while digits and spaces end
     * a word.
     */
    private static final Pattern WORD = Pattern.compile("\\p{L}[\\p{L}\\p{M}'-]*");
    /**
     * The index of each label is the type number getDateRange takes, so the two must keep the same
     * order.
     */
    private static final String[] RANGE_LABELS = {"All", "Today", "Yesterday", "Last 7 days",
            "Last 30 days", "This month", "Last month", "This year", "Custom"};
    /**
     * Indexed by pref k101, the same numbering getWordTableName switches on.
     */
    private static final String[] WORD_SOURCES = {"Favorite", "History", "Log View", "TOEFL", "GRE"};

    private DictionaryUtils() {
    }

    // ---------------------------------------------------------------- themes and colours

    /** The colour theme index (pref b52); 13 (Black) while the dark mode is on. */
    public static int getThemeIndex(Context context) {
        // Night time overrides the chosen theme: the stored b52 index (default
        // Prefs.defaultThemeIndex) is read only when isNightTime is false.
        return isNightTime(context) ? THEME_BLACK : Prefs.getInt(context, Prefs.defaultThemeIndex, "b52");
    }

    public static int getThemeId(Context context) {
        return getThemeIndex(context);
    }

    public static int getNightMode(Context context) {
        return getThemeIndex(context);
    }

    /** Dark mode: following the system (b69) or automatic between b55 and b56 (b54). */
    static boolean isNightTime(Context context) {
        // The system night flag counts only when b69 opts in; with b69 off, or with the system in
        // day mode, the schedule below still decides.
        if (Prefs.getBoolean(context, "b69", false) && (context.getResources().getConfiguration().uiMode
                & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES) {
            return true;
        }
        // Without the automatic schedule (b54 off) it is day, whatever the clock says.
        if (!Prefs.getBoolean(context, "b54", false)) {
            return false;
        }
        Calendar now = Calendar.getInstance();
        // Minutes since midnight, 0 to 1439, comparable with the stored HH:mm bounds.
        int minute = now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE);
        int start = minuteOfDay(Prefs.getString(context, "b55", "18:00"));
        int end = minuteOfDay(Prefs.getString(context, "b56", "06:00"));
        // A window inside one day is start <= m < end; one crossing midnight, like 18:00 to 06:00
        // (1080 > 360), is m >= 1080 or m < 360, so 23:00 (1380) is night and 12:00 (720) is not.
        // Equal bounds give an empty window.
        return start <= end ? minute >= start && minute < end : minute >= start || minute < end;
    }

    private static int minuteOfDay(String hhmm) {
        // Expects "HH:mm"; text without a colon throws on parts[1], and non-digits throw from
        // parseInt.
        String[] parts = hhmm.split(":");
        return Integer.parseInt(parts[0]) * 60 + Integer.parseInt(parts[1]);
    }

    public static int getThemeResId(Context context) {
        // Both dark colour themes share AppTheme_Dark; every index other than 13, 14 and 17 gets
        // the plain AppTheme.
        int index = getThemeIndex(context);
        if (index == THEME_BLACK || index == THEME_TELEGRAM) {
            return R.style.AppTheme_Dark;
        }
        return index == THEME_WHITE ? R.style.AppTheme_White : R.style.AppTheme;
    }

    /** Sets the theme chosen in the settings; call before super.onCreate. */
    public static void applyTheme(Activity activity) {
        activity.setTheme(getThemeResId(activity));
    }

    /** True unless a dark theme (Black, Telegram or night time) is in use. */
    public static boolean isDayMode(Context context) {
        // Only indexes 13 and 14 count as dark; night time reaches this through getThemeIndex
        // returning 13.
        int index = getThemeIndex(context);
        return index != THEME_BLACK && index != THEME_TELEGRAM;
    }

    public static boolean isLightTheme(Context context) {
        return isDayMode(context);
    }

    /** True when the bar is light (the white theme), so content on it is drawn dark. */
    public static boolean isDarkMode(Context context) {
        // True only for the white theme, index 17; night time makes the index 13, so this is false
        // at night.
        return getThemeIndex(context) == THEME_WHITE;
    }

    /** A colour resource for theme colour kind: 9 = inactive icon tint, others = accent text. */
    public static int getThemeColor(Context context, int kind) {
        if (!isDayMode(context)) {
            // Dark themes: kind 9 gets the 40% white tint and every other kind plain white.
            return kind == 9 ? R.color.white40PercentColor : R.color.white;
        }
        return kind == 9 ? R.color.black40PercentColor : R.color.classic_primary_dark;
    }

    /** The theme's primary colour. */
    public static int getThemeColor2(Context context) {
        // Resolved against the context's current theme, so an activity must have its theme applied
        // before asking.
        return resolveColor(context, androidx.appcompat.R.attr.colorPrimary, Color.DKGRAY);
    }

    public static int getTextColor(Context context) {
        return resolveColor(context, android.R.attr.textColorPrimary, Color.BLACK);
    }

    public static int getSecondaryTextColor(Context context) {
        return resolveColor(context, android.R.attr.textColorSecondary, Color.GRAY);
    }

    private static int resolveColor(Context context, int attr, int fallback) {
        // The attribute is looked up in the context's theme; fallback is returned when the theme
        // does not define it.
        TypedArray array = context.obtainStyledAttributes(new int[]{attr});
        try {
            return array.getColor(0, fallback);
        } finally {
            // Recycling in finally returns the TypedArray even when getColor throws.
            array.recycle();
        }
    }

    /** A one-pixel divider in the theme's divider colour. */
    public static Drawable getDividerDrawable(Context context) {
        GradientDrawable divider = new GradientDrawable();
        // Light themes get a 10% black line and dark ones a 5% white line.
        divider.setColor(ContextCompat.getColor(context,
                isDayMode(context) ? R.color.black10PercentColor : R.color.white5PercentColor));
        // A 1x1 intrinsic size makes the divider one pixel thick wherever it is drawn at its own
        // size.
        divider.setSize(1, 1);
        return divider;
    }

    public static Drawable getDivider(Context context) {
        return getDividerDrawable(context);
    }

    public static Drawable getListDivider(Context context) {
        return getDividerDrawable(context);
    }

    /** An empty circle with a 1 dp ring in the accent colour. */
    public static GradientDrawable createStrokeDrawable(Context context) {
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(Color.TRANSPARENT);
        // The ring colour is getThemeColor kind 1, the accent text colour, which is white on dark
        // themes.
        circle.setStroke(dpToPx(context.getResources(), 1), ContextCompat.getColor(context, getThemeColor(context, 1)));
        return circle;
    }

    public static PopupMenu createThemedPopup(View anchor, Context context) {
        // The context passed here is the one whose theme styles the menu; the anchor only
        // positions it.
        return new PopupMenu(context, anchor);
    }

    /** Tints the menu's icons to contrast with the action bar. */
    public static void tintMenuIcons(Context context, Menu menu) {
        // Dark icons only on the white theme's light bar; every other theme gets white icons.
        int color = ContextCompat.getColor(context, isDarkMode(context) ? R.color.black40PercentColor : R.color.white);
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            Drawable icon = item.getIcon();
            if (icon != null) {
                // mutate gives this item its own drawable state, so the colour filter does not
                // tint other users of the same icon resource.
                icon = icon.mutate();
                icon.setColorFilter(color, PorterDuff.Mode.SRC_IN);
                item.setIcon(icon);
            }
        }
    }

    public static void setImageTint(Context context, ImageView view, int colorRes) {
        // colorRes is a colour resource id, resolved here to the colour value.
        view.setColorFilter(ContextCompat.getColor(context, colorRes), PorterDuff.Mode.SRC_IN);
    }

    public static void setIcon(Context context, ImageView view, int drawableRes) {
        // AppCompatResources also inflates vector drawables on older API levels.
        view.setImageDrawable(AppCompatResources.getDrawable(context, drawableRes));
    }

    public static void setImageFromResource(Context context, ImageView view, int drawableRes) {
        setIcon(context, view, drawableRes);
    }

    /** Sizes a theme-preview icon to one and a half times the preview text. */
    public static void setThemeIconSize(Context context, View view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params != null) {
            // Width and height both become 1.5 times R.dimen.theme_text in pixels; a view without
            // layout params is left unchanged.
            params.width = params.height = (int) (context.getResources().getDimension(R.dimen.theme_text) * 1.5f);
            view.setLayoutParams(params);
        }
    }

    /** Sizes the floating icon: pref a1 runs 0..100 for 24..72 dp. */
    public static void setIconSize(Context context, ImageView view, int sizePercent) {
        // Integer maths maps the percentage onto 24..72 dp: 0 gives 24 dp, 50 gives 24 + 24 = 48
        // dp, 100 gives 72 dp; values outside 0..100 land outside that range.
        int size = dpToPx(context.getResources(), 24 + sizePercent * 48 / 100);
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) {
            // A view not yet in a layout gets new params of the computed size.
            params = new ViewGroup.LayoutParams(size, size);
        }
        params.width = params.height = size;
        view.setLayoutParams(params);
    }

    /** Shows the floating-icon image at the size from pref a1. */
    public static void setFadedImage(Context context, ImageView view, int sizePercent) {
        view.setImageResource(R.drawable.floating);
        setIconSize(context, view, sizePercent);
    }

    /** Dims every tab of the strip except the selected one. */
    public static void updateNavigationStyle(int selected, LinearLayout tabs, boolean messengerMode, Context context) {
        for (int i = 0; i < tabs.getChildCount(); i++) {
            // The selected tab stays fully opaque and all others drop to 60%; an index outside the
            // strip dims every tab.
            tabs.getChildAt(i).setAlpha(i == selected ? 1f : 0.6f);
        }
    }

    public static void styleTabLayout(int selected, LinearLayout tabs, boolean messengerMode, Context context) {
        updateNavigationStyle(selected, tabs, messengerMode, context);
    }

    // ---------------------------------------------------------------- window

    /** Keeps the screen on while the activity shows, when pref k36 is set. */
    public static void keepScreenOn(Activity activity) {
        // Both branches run, so turning k36 off also clears a flag set earlier on the same window.
        if (Prefs.getBoolean(activity, "k36", false)) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    /** Pref k37: 0 follows the device, 1 portrait, 2 landscape. */
    public static void applyOrientation(Activity activity) {
        // Default 0; any value other than 1 or 2 also means the device decides.
        int choice = Prefs.getInt(activity, 0, "k37");
        int orientation = choice == 1 ? android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                : choice == 2 ? android.content.pm.ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                : android.content.pm.ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
        // The orientation is set only when it differs, so repeated calls leave the window as it
        // is.
        if (activity.getRequestedOrientation() != orientation) {
            activity.setRequestedOrientation(orientation);
        }
    }

    public static void setupScreenOrientation(Activity activity) {
        applyOrientation(activity);
    }

    /** Hides the status bar in landscape and shows it in portrait. */
    public static void updateFullscreen(Activity activity) {
        // Read from the current configuration, so it has to be called again after a rotation to
        // keep the flag in step.
        if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    public static void setupStatusBar(Activity activity) {
        // Uses colorPrimaryDark of the applied theme, black when the theme lacks it.
        activity.getWindow().setStatusBarColor(resolveColor(activity, androidx.appcompat.R.attr.colorPrimaryDark, Color.BLACK));
    }

    public static void setupNavigationBar(Activity activity) {
        // Same colour source as the status bar, so both bars match.
        activity.getWindow().setNavigationBarColor(resolveColor(activity, androidx.appcompat.R.attr.colorPrimaryDark, Color.BLACK));
    }

    public static int getScreenWidth(Context context) {
        // The current display width in pixels, which swaps with the height on rotation.
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int dpToPx(Resources resources, int dp) {
        // Rounded to the nearest pixel: 1 dp at density 2.75 is 2.75 px, which becomes 3.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.getDisplayMetrics()));
    }

    /** The largest whole text size in pixels at which the sample fits the screen width. */
    public static int computeFittingTextSize(Context context, String sample) {
        Paint paint = new Paint();
        int width = getScreenWidth(context);
        // Starts at 1 and tests size + 1 each step, stopping at the first size that makes the
        // sample wider than the screen, so the result is the last size that fit, capped at 200.
        // Size 1 itself is never tested, so 1 comes back even when nothing fits, and an empty
        // sample always gives 200.
        int size = 1;
        while (size < 200) {
            paint.setTextSize(size + 1);
            if (paint.measureText(sample) > width) {
                break;
            }
            size++;
        }
        return size;
    }

    public static int getTextSizeFor(Context context, String sample) {
        return computeFittingTextSize(context, sample);
    }

    public static boolean isRtl(Context context) {
        return context.getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    }

    // ---------------------------------------------------------------- bitmaps and wallpaper

    public static Bitmap drawableToBitmap(Drawable drawable) {
        // A BitmapDrawable's own bitmap is returned as is and stays shared with the drawable.
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        // Other drawables are drawn at their intrinsic size; a size of -1 (no intrinsic size, as
        // with a colour drawable) becomes 1 px.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, drawable.getIntrinsicWidth()),
                Math.max(1, drawable.getIntrinsicHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    /** A plain black screen-wide background of the given height (the screen height if 0). */
    public static Bitmap createDefaultBitmap(Context context, int height) {
        // A height of 0 or less means the full screen height.
        Bitmap bitmap = Bitmap.createBitmap(getScreenWidth(context), height > 0 ? height : getScreenHeight(context),
                Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLACK);
        return bitmap;
    }

    /** The current system wallpaper scaled to the height; the default background if unreadable. */
    public static Bitmap getWallpaperBitmap(Context context, int height) {
        Drawable wallpaper;
        try {
            wallpaper = WallpaperManager.getInstance(context).getDrawable();
        } catch (Exception e) {
            // Any failure while reading the wallpaper is treated as no wallpaper.
            wallpaper = null;
        }
        // A non-positive height also takes the default path, which then uses the screen height.
        if (wallpaper == null || height <= 0) {
            return createDefaultBitmap(context, height);
        }
        Bitmap bitmap = drawableToBitmap(wallpaper);
        // Keeps the aspect ratio: a 1080x1920 wallpaper scaled to height 960 becomes 1080 * 960 /
        // 1920 = 540 wide; never less than 1 px.
        int width = Math.max(1, bitmap.getWidth() * height / bitmap.getHeight());
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    /** True when this app's live wallpaper is the one set. */
    public static boolean isLiveWallpaperSet(Context context) {
        WallpaperInfo info = WallpaperManager.getInstance(context).getWallpaperInfo();
        // Compared by package name only, so any live wallpaper service of this package counts.
        return info != null && context.getPackageName().equals(info.getPackageName());
    }

    public static boolean isOwnWallpaperSet(Context context) {
        return isLiveWallpaperSet(context);
    }

    /** Opens the system preview of this app's live wallpaper, or the live wallpaper list. */
    public static void openLiveWallpaperChooser(Activity activity, int requestCode) {
        Intent intent = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
        // The extra names LiveService, so the system opens its preview directly.
        intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, new ComponentName(activity, LiveService.class));
        try {
            activity.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            // Systems without the direct preview screen get the general live wallpaper list
            // instead, with the same request code.
            activity.startActivityForResult(new Intent(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER), requestCode);
        }
    }

    public static void startLiveWallpaperPicker(Activity activity, int requestCode) {
        openLiveWallpaperChooser(activity, requestCode);
    }

    /** Wallpaper word source (pref k101): its table, or null for the built-in GRE list. */
    public static String getWordTableName(Context context) {
        // Default 1 (history); any value other than 0, 2, 3 or 4 also maps to history.
        switch (Prefs.getInt(context, 1, "k101")) {
            case 0:
                return "wn_lwp_new";
            case 2:
                return "wn_word_of_day";
            case 3:
                return "words";
            case 4:
                return null;
            default:
                return "wn_history_new";
        }
    }

    public static String getWordSourceTitle(Context context) {
        int source = Prefs.getInt(context, 1, "k101");
        // Out-of-range values show "History", matching the default branch of getWordTableName.
        return WORD_SOURCES[source >= 0 && source < WORD_SOURCES.length ? source : 1];
    }

    public static String getListName(Context context) {
        return getWordSourceTitle(context);
    }

    // ---------------------------------------------------------------- keyboard and clipboard

    public static void showKeyboard(EditText view, Context context) {
        // Focus first, since showSoftInput acts on a view that has focus.
        view.requestFocus();
        ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE))
                .showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    /** Hides the soft keyboard of the view, or of the focused view when the view is null. */
    public static void hideKeyboard(View view, Context context) {
        // Without a view only an Activity context can supply the focused view; a null view with
        // any other context does nothing.
        if (view == null && context instanceof Activity) {
            view = ((Activity) context).getCurrentFocus();
        }
        if (view != null) {
            ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /** True when this build has the in-app keyboard for its language (com.lantavel.XKeyboard). */
    public static boolean isKeyboardClassAvailable() {
        try {
            // The class name comes from the language name, so a Somali build looks for
            // com.lantavel.SomaliKeyboard.
            Class.forName("com.lantavel." + getLanguageName() + "Keyboard");
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    public static boolean isInAppKeyboardAvailable() {
        return isKeyboardClassAvailable();
    }

    /** Default keyboard type (pref b27): 0 with the in-app keyboard, else 1 (system keyboard). */
    public static int getPermissionState() {
        // Looked up anew on each call; 0 and 1 are the values stored in b27.
        return isKeyboardClassAvailable() ? 0 : 1;
    }

    public static int getDefaultKeyboardType() {
        return getPermissionState();
    }

    /**
     * The app name becomes the clip's label.
     */
    public static void copyToClipboard(Context context, CharSequence text) {
        ((ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE))
                .setPrimaryClip(ClipData.newPlainText(context.getString(R.string.app_name), text));
    }

    /** The clipboard's text, or null when it holds none. */
    public static String getClipboardText(Context context) {
        ClipData clip = ((ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip();
        // An empty clipboard, or a clip without items, returns null before any item is read.
        if (clip == null || clip.getItemCount() == 0) {
            return null;
        }
        // coerceToText turns a URI or intent item into text as well, so the result is not always
        // typed text.
        CharSequence text = clip.getItemAt(0).coerceToText(context);
        return text == null ? null : text.toString();
    }

    // ---------------------------------------------------------------- toasts and dialogs

    /** Shows a toast; duration is Toast.LENGTH_SHORT (0) or Toast.LENGTH_LONG (1). */
    public static void showToast(Context context, int duration, String message) {
        // The message is shown as given; duration values other than the two constants are not
        // checked here.
        Toast.makeText(context, message, duration).show();
    }

    public static void showCustomToast(Context context, int duration, String message) {
        showToast(context, duration, message);
    }

    public static void showMessage(Context context, int duration, String message) {
        showToast(context, duration, message);
    }

    /** A long toast posted to the main thread, for callers on worker threads. */
    public static void showMessageOnMainThread(final Context context, final String message) {
        // A new main-looper Handler per call; the toast appears after this method returns.
        new Handler(Looper.getMainLooper()).post(() -> showToast(context, Toast.LENGTH_LONG, message));
    }

    public static AlertDialog.Builder createAlertDialogBuilder(Context context) {
        return new AlertDialog.Builder(context);
    }

    public static AlertDialog showAlertDialog(Context context, String title, String message, String positive,
                                              String negative, DialogInterface.OnClickListener listener) {
        // One listener serves both buttons and tells them apart by its which argument
        // (BUTTON_POSITIVE or BUTTON_NEGATIVE).
        AlertDialog.Builder builder = createAlertDialogBuilder(context).setTitle(title).setMessage(message)
                .setPositiveButton(positive, listener);
        // A null negative label leaves a one-button dialog.
        if (negative != null) {
            builder.setNegativeButton(negative, listener);
        }
        return builder.show();
    }

    /** Shows and returns an indeterminate progress dialog. */
    public static AlertDialog showProgressDialog(Context context, String title, String message, boolean cancelable) {
        // ProgressDialog extends AlertDialog, so it is returned as one; true makes the bar
        // indeterminate.
        return ProgressDialog.show(context, title, message, true, cancelable);
    }

    public static void showTimePicker(Context context, int hour, int minute, TimePickerDialog.OnTimeSetListener listener) {
        // Follows the device's 12/24-hour setting.
        new TimePickerDialog(context, listener, hour, minute, DateFormat.is24HourFormat(context)).show();
    }

    // ---------------------------------------------------------------- intents

    private static void startActivity(Context context, Intent intent) {
        // Starting an activity from a service, receiver or application context needs
        // FLAG_ACTIVITY_NEW_TASK, or startActivity throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** The main screen looking up the text, as when text is shared to the app. */
    private static Intent lookupIntent(Context context, String text) {
        // Shaped like a share intent, so DictionaryActivity takes it as shared text;
        // showNotification also uses it as the default tap target.
        return new Intent(Intent.ACTION_SEND).setClass(context, DictionaryActivity.class).setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, text);
    }

    /** Shares the text with other apps through the system chooser. */
    public static void shareText(Context context, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text);
        // The chooser is titled with the app name and goes through startActivity for the task
        // flag.
        startActivity(context, Intent.createChooser(intent, context.getString(R.string.app_name)));
    }

    /** Hands the text to the app's main screen, which looks it up. */
    public static void shareText2(Context context, String text) {
        // CLEAR_TOP brings back an existing DictionaryActivity of the task by removing the
        // activities above it.
        startActivity(context, lookupIntent(context, text).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
    }

    public static void sendEmail(Context context, String to, String subject, String body) {
        // mailto: with no address limits the chooser to mail apps; the recipient travels in
        // EXTRA_EMAIL.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))
                .putExtra(Intent.EXTRA_EMAIL, new String[]{to}).putExtra(Intent.EXTRA_SUBJECT, subject)
                .putExtra(Intent.EXTRA_TEXT, body);
        startActivity(context, Intent.createChooser(intent, "Send email"));
    }

    public static void webSearch(Context context, String query) {
        try {
            // A device with no web-search handler throws here, and the query is then opened as a
            // Google search URL.
            startActivity(context, new Intent(Intent.ACTION_WEB_SEARCH).putExtra(android.app.SearchManager.QUERY, query));
        } catch (ActivityNotFoundException e) {
            startActivity(context, new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://www.google.com/search?q=" + Uri.encode(query))));
        }
    }

    private static void openStorePage(Context context, String packageName) {
        try {
            // market: opens the store app; without one the web store page is opened instead.
            startActivity(context, new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            startActivity(context, new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }

    public static void openPlayStore(Context context) {
        openStorePage(context, context.getPackageName());
    }

    public static void shareApp(Context context) {
        // Shares one line of the form "<app name>: <store link>".
        shareText(context, context.getString(R.string.app_name)
                + ": https://play.google.com/store/apps/details?id=" + context.getPackageName());
    }

    public static boolean isPackageInstalled(Context context, String packageName) {
        try {
            // Flag 0 asks for no extra package details; only whether the lookup throws matters.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** Opens the app when installed, otherwise its store page. */
    public static void launchOrInstallApp(Context context, String packageName) {
        // A null launch intent, as for a package that is not installed or has no launcher
        // activity, sends the user to the store page.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (launch != null) {
            startActivity(context, launch);
        } else {
            openStorePage(context, packageName);
        }
    }

    public static void restartApp(Activity activity) {
        Intent launch = activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName());
        if (launch != null) {
            // NEW_TASK together with CLEAR_TASK drops every activity of the current task, so the
            // app comes back at its launcher screen.
            activity.startActivity(launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        }
    }

    public static void openAppSettings(Context context) {
        // The package URI selects this app's system details screen, where its permissions and
        // notifications are changed.
        startActivity(context, new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null)));
    }

    /** Starts the activity named by the EXTRA_SOURCE_ACTIVITY extra of the launching intent. */
    public static void openSourceActivity(Context context, Intent launchingIntent) {
        // The extra holds a class name; a null intent or a missing extra starts nothing.
        String source = launchingIntent == null ? null : launchingIntent.getStringExtra(EXTRA_SOURCE_ACTIVITY);
        if (source != null) {
            // The class is resolved inside this package; a name that is not a declared activity
            // throws ActivityNotFoundException.
            startActivity(context, new Intent().setClassName(context, source));
        }
    }

    /** Sends or opens a file through the FileProvider "<package>.fileprovider". */
    public static void shareFile(Context context, String path, String action) {
        // The file must lie under a path the provider declares, otherwise getUriForFile throws
        // IllegalArgumentException.
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", new File(path));
        // The read grant lets the receiving app open the content URI.
        Intent intent = new Intent(action).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // ACTION_SEND attaches the file as a stream and wraps it in a chooser titled with the file
        // name; any other action, such as ACTION_VIEW, gets the URI as its data.
        if (Intent.ACTION_SEND.equals(action)) {
            intent.setType("text/plain").putExtra(Intent.EXTRA_STREAM, uri);
            intent = Intent.createChooser(intent, new File(path).getName());
        } else {
            intent.setDataAndType(uri, "text/plain");
        }
        startActivity(context, intent);
    }

    public static boolean isNetworkConnected(Context context) {
        // getActiveNetworkInfo is null when there is no network, which counts as disconnected.
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** Broadcasts the message to the LAN sharing port; a null message or socket sends nothing. */
    public static void sendUdpPacket(DatagramSocket socket, String message, InetAddress address) {
        // These cases return before any encoding and throw nothing.
        if (socket == null || message == null || address == null) {
            return;
        }
        // UTF-8, so words with non-ASCII letters arrive intact when the receiver decodes them the
        // same way.
        byte[] payload = message.getBytes(StandardCharsets.UTF_8);
        try {
            // The destination port is always SHARING_PORT; a send failure is only logged.
            socket.send(new DatagramPacket(payload, payload.length, address, SHARING_PORT));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    // ---------------------------------------------------------------- shortcuts

    public static void addDynamicShortcut(Context context, String label, int iconRes, Class<?> target, int id) {
        // The action carries the shortcut's id: ShareActivity tells its shortcuts apart by it.
        Intent intent = new Intent(context, target).setAction("shortcut" + id).setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, label);
        // "shortcut" + id serves as both shortcut id and intent action, which removeShortcut and
        // hasDynamicShortcut rely on; adding an id that exists updates that shortcut.
        ShortcutInfoCompat shortcut = new ShortcutInfoCompat.Builder(context, "shortcut" + id).setShortLabel(label)
                .setIcon(IconCompat.createWithResource(context, iconRes)).setIntent(intent).build();
        ShortcutManagerCompat.addDynamicShortcuts(context, Collections.singletonList(shortcut));
    }

    public static void removeShortcut(Context context, Class<?> target, int id) {
        // Found by the id "shortcut" + id, the one addDynamicShortcut builds.
        ShortcutManagerCompat.removeDynamicShortcuts(context, Collections.singletonList("shortcut" + id));
    }

    public static boolean hasDynamicShortcut(Context context, int id) {
        // Only dynamic shortcuts are listed here.
        for (ShortcutInfoCompat shortcut : ShortcutManagerCompat.getDynamicShortcuts(context)) {
            if (shortcut.getId().equals("shortcut" + id)) {
                return true;
            }
        }
        return false;
    }

    // ---------------------------------------------------------------- service, notifications, alarms

    private static Intent serviceIntent(Context context) {
        return new Intent(context, DictionaryService.class);
    }

    /** Runs the background service while one of its features is on, and stops it otherwise. */
    public static void refreshBackgroundService(Context context) {
        // b13 defaults to Prefs.DEFAULT_KEEP_RUNNING, so the service can be kept running with all
        // the feature prefs unset.
        boolean needed = Prefs.getBoolean(context, "k67", false) || Prefs.getBoolean(context, "k108", false)
                || Prefs.getBoolean(context, "k38", false) || Prefs.getBoolean(context, "b13", Prefs.DEFAULT_KEEP_RUNNING);
        if (needed) {
            // startService on a running service only delivers another start command, so this can
            // be called after any pref change.
            context.startService(serviceIntent(context));
        } else {
            // stopService on a service that is not running has no effect.
            context.stopService(serviceIntent(context));
        }
    }

    /** Sends the service a start command so it rereads its settings. */
    public static void startDictionaryService(Context context) {
        context.startService(serviceIntent(context));
    }

    /** Shows the launcher notification (id 1) while pref k38 is on, and removes it otherwise. */
    public static void setupShortcuts(Context context) {
        // Notification id 1 is kept for this launcher entry; posting the same id again replaces
        // it, and cancel removes just it.
        if (Prefs.getBoolean(context, "k38", false)) {
            // A null PendingIntent makes a tap open the main screen through lookupIntent.
            showNotification(context, null, context.getString(R.string.app_name), "Tap to look up a word", null, 1,
                    true, NotificationManager.IMPORTANCE_LOW);
        } else {
            NotificationManagerCompat.from(context).cancel(1);
        }
    }

    private static int immutable() {
        // FLAG_IMMUTABLE exists from API 23; earlier versions get no extra flag.
        return Build.VERSION.SDK_INT >= 23 ? PendingIntent.FLAG_IMMUTABLE : 0;
    }

    /**
     * Posts notification id on a channel of the given importance (NotificationManager.IMPORTANCE_*).
     * Without a PendingIntent, a tap opens the main screen on the text.
     */
    public static void showNotification(Context context, PendingIntent intent, String title, String text,
                                        String bigText, int id, boolean ongoing, int importance) {
        // One channel per importance, e.g. "dictionary_2" for IMPORTANCE_LOW, because an app
        // cannot change a channel's importance after creating it.
        String channel = "dictionary_" + importance;
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= 26) {
            // Creating a channel that already exists is allowed and keeps the user's settings for
            // it.
            manager.createNotificationChannel(new NotificationChannel(channel, context.getString(R.string.app_name), importance));
        }
        if (intent == null) {
            // id doubles as the request code, so every notification id keeps its own lookup
            // intent; UPDATE_CURRENT refreshes the text extra of an existing one.
            intent = PendingIntent.getActivity(context, id, lookupIntent(context, text),
                    PendingIntent.FLAG_UPDATE_CURRENT | immutable());
        }
        // Ongoing notifications stay until cancelled; others are removed when tapped.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channel)
                .setSmallIcon(R.drawable.floating).setContentTitle(title).setContentText(text)
                .setContentIntent(intent).setOngoing(ongoing).setAutoCancel(!ongoing);
        if (bigText != null) {
            builder.setStyle(new NotificationCompat.BigTextStyle().bigText(bigText));
        }
        // Posting with an id already shown replaces that notification.
        manager.notify(id, builder.build());
    }

    public static boolean areNotificationsEnabled(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    /** Asks for POST_NOTIFICATIONS (Android 13+); the answer comes back with request code 1005. */
    public static void requestNotificationPermission(Activity activity) {
        // Below API 33 notifications need no runtime permission, so nothing is asked; a permission
        // already granted is not asked again.
        if (Build.VERSION.SDK_INT >= 33 && ContextCompat.checkSelfPermission(activity,
                Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
            // The answer arrives in the activity's onRequestPermissionsResult with request code
            // 1005.
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.POST_NOTIFICATIONS}, 1005);
        }
    }

    public static void onNotificationPermissionResult(Activity activity) {
        // Checks the current state, so the toast also shows after the user denied the request.
        if (!areNotificationsEnabled(activity)) {
            showToast(activity, Toast.LENGTH_LONG, "Notifications are off; allow them in the app settings to use this feature");
        }
    }

    public static void scheduleAlarm(Context context, long triggerAt, Intent intent, int requestCode) {
        // The request code with the intent selects the PendingIntent, and set replaces an alarm
        // already set on it; set is inexact from API 19, so delivery can be delayed.
        PendingIntent pending = PendingIntent.getBroadcast(context, requestCode, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | immutable());
        ((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).set(AlarmManager.RTC_WAKEUP, triggerAt, pending);
    }

    /** The word-of-the-day times (pref b47, stored as "HH:mm=1;HH:mm=0"); one 08:00 time by default. */
    public static ArrayList<FlaggedString> loadReminderTimes(Context context) {
        ArrayList<FlaggedString> times = new ArrayList<>();
        // Default "08:00=1": one enabled time while b47 was never saved.
        for (String entry : Prefs.getString(context, WORD_OF_DAY_TIMES_KEY, "08:00=1").split(";")) {
            // Entries without "=" or starting with it are skipped; anything other than a trailing
            // "=1" counts as off.
            int split = entry.indexOf('=');
            if (split > 0) {
                times.add(new FlaggedString(entry.substring(0, split), entry.endsWith("=1")));
            }
        }
        return times;
    }

    /** Stores the word-of-the-day times and their on/off flags. */
    public static void saveWordFlags(Context context, List times) {
        StringBuilder value = new StringBuilder();
        for (Object item : times) {
            FlaggedString time = (FlaggedString) item;
            // The separator goes only between entries: two times give "08:00=1;20:30=0". An empty
            // list stores a value with no entries, which loadReminderTimes reads back as no times.
            value.append(value.length() == 0 ? "" : ";").append(time.text).append(time.enabled ? "=1" : "=0");
        }
        // Overwrites b47 as a whole; list order is the stored order.
        Prefs.putString(context, WORD_OF_DAY_TIMES_KEY, value.toString());
    }

    public static void saveWordOfDayList(Context context, List times) {
        saveWordFlags(context, times);
    }

    /** Sets the word-of-the-day alarm to the next enabled time, or cancels it when none is on. */
    public static void scheduleWordOfTheDay(Context context) {
        Intent intent = new Intent(context, WordOfTheDay.class);
        long now = System.currentTimeMillis();
        // Long.MAX_VALUE marks "no enabled time" after the loop.
        long next = Long.MAX_VALUE;
        for (FlaggedString time : loadReminderTimes(context)) {
            if (!time.enabled) {
                continue;
            }
            Calendar at = Calendar.getInstance();
            // A malformed time stored in b47 throws from minuteOfDay.
            int minute = minuteOfDay(time.text);
            at.set(Calendar.HOUR_OF_DAY, minute / 60);
            at.set(Calendar.MINUTE, minute % 60);
            at.set(Calendar.SECOND, 0);
            at.set(Calendar.MILLISECOND, 0);
            // A time already past today, or exactly now, moves to tomorrow: at 09:00, 08:00 is set
            // for tomorrow while 20:00 stays today.
            if (at.getTimeInMillis() <= now) {
                at.add(Calendar.DAY_OF_MONTH, 1);
            }
            // Only the earliest upcoming time is kept, so one alarm with request code 0 stands for
            // the whole list.
            next = Math.min(next, at.getTimeInMillis());
        }
        // Cancelling needs a PendingIntent equal to the scheduled one (same intent, request code
        // 0), which is how AlarmManager finds the alarm.
        if (next == Long.MAX_VALUE) {
            ((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).cancel(
                    PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | immutable()));
        } else {
            // Request code 0, the same one the cancel branch uses.
            scheduleAlarm(context, next, intent, 0);
        }
    }

    public static void scheduleWordOfDayAlarms(Context context) {
        scheduleWordOfTheDay(context);
    }

    public static String getTitleSuffix(Context context) {
        return "Day";
    }

    public static String getTimeOfDay(Context context) {
        return "Day";
    }

    // ---------------------------------------------------------------- dates and times

    public static String getTodayStamp() {
        // Locale.US keeps ASCII digits whatever the device locale; loadEventHistory stores this
        // stamp in b29.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
    }

    public static String formatDateTime(Context context, long time) {
        // Date with year, abbreviated month and time of day, in the device's locale and time zone.
        return DateUtils.formatDateTime(context, time, DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_YEAR
                | DateUtils.FORMAT_ABBREV_MONTH | DateUtils.FORMAT_SHOW_TIME);
    }

    /** A range bound as a date; the open ends read "the beginning" and "now". */
    public static String formatBound(Context context, long time) {
        // 0 or less is the open start and Long.MAX_VALUE the open end that getDateRange returns
        // for "All".
        if (time <= 0) {
            return "the beginning";
        }
        if (time == Long.MAX_VALUE) {
            return "now";
        }
        return DateUtils.formatDateTime(context, time, DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_YEAR);
    }

    /** Converts a time or date text between SimpleDateFormat patterns; unparsable text is returned as is. */
    public static String reformatDate(String text, String fromPattern, String toPattern) {
        try {
            // Both patterns use Locale.US, so month and day names are English; "18:30" from
            // "HH:mm" to "hh:mm a" gives "06:30 PM".
            return new SimpleDateFormat(toPattern, Locale.US).format(new SimpleDateFormat(fromPattern, Locale.US).parse(text));
        } catch (ParseException e) {
            return text;
        }
    }

    public static String convertTimeFormat(String text, String fromPattern, String toPattern) {
        return reformatDate(text, fromPattern, toPattern);
    }

    /** "HH:mm", as times are stored. */
    public static String formatTime(int hour, int minute) {
        // Zero-padded: (8, 5) gives "08:05", the form minuteOfDay parses and b47 stores.
        return String.format(Locale.US, "%02d:%02d", hour, minute);
    }

    /** Seconds as "mm:ss". */
    public static String formatDuration(long seconds) {
        // 125 seconds gives "02:05"; minutes do not roll into hours, so 3700 gives "61:40".
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    public static String formatDuration(int seconds) {
        return formatDuration((long) seconds);
    }

    public static String formatMinutes(String minutes) {
        // Singular only for 1: "1" gives "1 minute" and "0" gives "0 minutes"; text that is not a
        // number throws.
        int value = Integer.parseInt(minutes.trim());
        return value + (value == 1 ? " minute" : " minutes");
    }

    public static String formatSeconds(String seconds) {
        int value = Integer.parseInt(seconds.trim());
        return value + (value == 1 ? " second" : " seconds");
    }

    public static long datePickerToDayStartMillis(DatePicker picker) {
        Calendar day = Calendar.getInstance();
        // clear() unsets every field first, so the result is local midnight of the picked day.
        day.clear();
        day.set(picker.getYear(), picker.getMonth(), picker.getDayOfMonth());
        return day.getTimeInMillis();
    }

    public static long datePickerToEndOfDayMillis(DatePicker picker) {
        Calendar day = Calendar.getInstance();
        day.setTimeInMillis(datePickerToDayStartMillis(picker));
        day.add(Calendar.DAY_OF_MONTH, 1);
        // One millisecond before the next midnight, making the range inclusive; adding a calendar
        // day rather than 24 hours stays correct across daylight-saving changes.
        return day.getTimeInMillis() - 1;
    }

    /** Labels of the date ranges: 0 All, 1 Today, ..., 7 This year, 8 Custom. A new array each call. */
    public static String[] getDateRangeLabels() {
        // A copy, so callers cannot change the shared labels.
        return RANGE_LABELS.clone();
    }

    public static CharSequence[] getRangeLabels() {
        return getDateRangeLabels();
    }

    public static CharSequence[] getTimeFrameOptions() {
        return getDateRangeLabels();
    }

    /** The preset date range as epoch millis; 0, 8 (custom) and others cover all time. */
    public static e_2 getDateRange(int type) {
        // Midnight today in the device time zone is the base of every preset.
        Calendar start = Calendar.getInstance();
        start.set(Calendar.HOUR_OF_DAY, 0);
        start.set(Calendar.MINUTE, 0);
        start.set(Calendar.SECOND, 0);
        start.set(Calendar.MILLISECOND, 0);
        Calendar end = (Calendar) start.clone();
        // end starts as next midnight, an exclusive bound; 1 ms is subtracted on return to make it
        // inclusive.
        end.add(Calendar.DAY_OF_MONTH, 1);
        switch (type) {
            case 1:
                break;
            case 2:
                // Yesterday: both bounds move back one day.
                start.add(Calendar.DAY_OF_MONTH, -1);
                end.add(Calendar.DAY_OF_MONTH, -1);
                break;
            case 3:
                // Seven days counting today: start is today's midnight minus six days.
                start.add(Calendar.DAY_OF_MONTH, -6);
                break;
            case 4:
                start.add(Calendar.DAY_OF_MONTH, -29);
                break;
            case 5:
                // This month: from midnight on the 1st through the end of today.
                start.set(Calendar.DAY_OF_MONTH, 1);
                break;
            case 6:
                // Last month: end becomes midnight on the 1st of this month and start the 1st of
                // the month before, so the range is the whole previous month whatever its length.
                start.set(Calendar.DAY_OF_MONTH, 1);
                end = (Calendar) start.clone();
                start.add(Calendar.MONTH, -1);
                break;
            case 7:
                // This year: from midnight on 1 January through the end of today.
                start.set(Calendar.DAY_OF_YEAR, 1);
                break;
            default:
                // All (0), Custom (8) and unknown types give 0 to Long.MAX_VALUE, the open bounds
                // formatBound prints as "the beginning" and "now".
                return new e_2(0, Long.MAX_VALUE);
        }
        // Start and inclusive end in epoch millis go into e_2 in that order.
        return new e_2(start.getTimeInMillis(), end.getTimeInMillis() - 1);
    }

    public static e_2 getRange(int type) {
        return getDateRange(type);
    }

    /** ORDER BY expression: 0 word asc, 1 word desc, 2 time asc, 3 time desc, 4 random. */
    public static String sortOrderClause(int type) {
        // Type 3 and any unknown type sort newest first.
        switch (type) {
            case 0:
                return "word asc";
            case 1:
                return "word desc";
            case 2:
                return "ins_time asc";
            case 4:
                return "random()";
            default:
                return "ins_time desc";
        }
    }

    // ---------------------------------------------------------------- language

    /** The dictionary language in lower case, taken from the app package (…android.somali). */
    public static String getSimplifiedAppName() {
        // The text after the last dot of the resource package, e.g. "somali".
        return appPackage().substring(appPackage().lastIndexOf('.') + 1);
    }

    /** The app's resource package, e.g. com.bddroid.android.somali. */
    private static String appPackage() {
        // Taken from the generated R class name, so it is the package the resources were built
        // under, whatever the installed application id.
        return R.class.getName().substring(0, R.class.getName().lastIndexOf('.'));
    }

    /** The dictionary language as a name, e.g. "Somali". */
    public static String getLanguageName() {
        String name = getSimplifiedAppName();
        return name.substring(0, 1).toUpperCase(Locale.US) + name.substring(1);
    }

    /** True for an English-English build, which has a single language. */
    public static boolean isEnglish() {
        return "english".equals(getSimplifiedAppName());
    }

    public static boolean isSingleLanguage() {
        return isEnglish();
    }

    public static void setSpeechLanguage(TextToSpeech tts, Context context) {
        // Always US English, whatever the dictionary language.
        tts.setLanguage(Locale.US);
    }

    /**
     * Adds the meanings that the app's sister dictionaries (their "…provider.dataprovider/meaning"
     * providers) hold for the word to pair.detail, when pref a9 allows it.
     */
    public static void appendMeaningsFromOtherApps(Context context, ExtendedSearchPair pair) {
        // a9 defaults to true, so sister dictionaries are asked unless the user turns this off.
        if (pair == null || pair.top == null || !Prefs.getBoolean(context, "a9", true)) {
            return;
        }
        String own = getSimplifiedAppName();
        // The package minus its last part, e.g. com.bddroid.android, to which each sister's
        // language is appended.
        String prefix = appPackage().substring(0, appPackage().lastIndexOf('.'));
        StringBuilder meanings = new StringBuilder();
        for (String language : Prefs.DICTIONARY_NAMES) {
            String authority = prefix + "." + language + ".provider.dataprovider";
            // Skips this app's own language and any sister whose provider does not resolve, i.e.
            // one not installed.
            if (language.equals(own) || context.getPackageManager().resolveContentProvider(authority, 0) == null) {
                continue;
            }
            // One query per installed sister, matching pair.top exactly; try-with-resources closes
            // the cursor even when the query fails.
            try (Cursor cursor = context.getContentResolver().query(Uri.parse("content://" + authority + "/meaning"),
                    new String[]{"meaning"}, "word=?", new String[]{pair.top}, null)) {
                // Only the first row's meaning is taken from each provider, and null meanings are
                // skipped.
                if (cursor != null && cursor.moveToFirst() && cursor.getString(0) != null) {
                    meanings.append(meanings.length() == 0 ? "" : ", ").append(cursor.getString(0));
                }
            } catch (Exception e) {
                // A failing provider is skipped so the remaining sisters still add theirs.
                e.printStackTrace();
            }
        }
        if (meanings.length() > 0) {
            // pair.detail is replaced, not added to, and keeps its earlier value when no sister
            // had a meaning.
            pair.detail = meanings.toString();
        }
    }

    // ---------------------------------------------------------------- purchase gate

    /** Ads are hidden only after the full version is bought (pref a40). */
    public static boolean shouldHideAds(Context context) {
        // Defaults to false, so ads show until the purchase sets a40.
        return Prefs.getBoolean(context, "a40", false);
    }

    /** Whether the ad features (the ad rows and their counter k106) are on: the full version is not bought. */
    public static boolean isFeatureEnabled(Context context) {
        return !shouldHideAds(context);
    }

    /** Whether the app has been run before (the first-run terms were accepted, pref k76). */
    public static boolean hasLaunchHistory(Context context) {
        // False on a fresh install until k76 is saved.
        return Prefs.getBoolean(context, "k76", false);
    }

    // ---------------------------------------------------------------- text

    public static String escapeQuotes(String text) {
        // Doubles single quotes for SQL string literals: O'Neil becomes O''Neil.
        return text.replace("'", "''");
    }

    /** Upper-cases the first letter and lower-cases the rest, as words are stored. */
    public static String capitalizeWord(String word) {
        String trimmed = word.trim();
        if (trimmed.isEmpty()) {
            return trimmed;
        }
        // "  hELLo " gives "Hello"; only the first character is raised and everything after it
        // lowered, so "new york" gives "New york".
        return trimmed.substring(0, 1).toUpperCase(Locale.US) + trimmed.substring(1).toLowerCase(Locale.US);
    }

    /** Trims and collapses runs of whitespace into single spaces. */
    public static String cleanText(String text) {
        // " a \n  b " gives "a b": tabs and line breaks count as whitespace too.
        return text.trim().replaceAll("\\s+", " ");
    }

    public static String toStoredText(String text) {
        return cleanText(text);
    }

    public static String toSearchText(String text) {
        return cleanText(text);
    }

    /** The "equi" search form of a word: lower case letters only. */
    public static String normalizeWord(String word) {
        // Digits, spaces and punctuation go as well: "Don't-Go 2" gives "dontgo".
        return word.toLowerCase(Locale.US).replaceAll("[^\\p{L}]", "");
    }

    /** Removes punctuation around the text. */
    public static String stripPunctuation2(String text) {
        // Only leading and trailing runs are removed, inner marks stay: "(well-known)!" gives
        // "well-known".
        return text.trim().replaceAll("^[\\p{P}\\p{S}]+|[\\p{P}\\p{S}]+$", "");
    }

    public static boolean isSingleWord(String text) {
        String trimmed = text.trim();
        // Any whitespace inside means more than one word; blank text is not a single word.
        return !trimmed.isEmpty() && !trimmed.matches(".*\\s.*");
    }

    /** True for text that cannot be a word: empty, without letters, or a link or address. */
    public static boolean isNonWord(String text) {
        if (text == null || text.trim().isEmpty()) {
            return true;
        }
        return !text.matches("(?s).*\\p{L}.*") || text.contains("://") || text.contains("@") || text.startsWith("www.");
    }

    /** True when the text has English letters and the input language (pref k88) is English. */
    public static boolean containsLetters(Context context, String text) {
        // k88 defaults to true; text without an A-Z letter gives false whatever k88 holds.
        return text.matches("(?s).*[A-Za-z].*") && Prefs.getBoolean(context, "k88", true);
    }

    /** The lower-case word followed by its likely base forms without English endings. */
    public static Set<String> stemVariants(String word) {
        // The lower-cased word is always first; LinkedHashSet keeps insertion order and drops
        // repeats.
        String w = word.trim().toLowerCase(Locale.US);
        Set<String> variants = new LinkedHashSet<>();
        variants.add(w);
        // Pairs of ending and replacement; several can match one word, each adding its own
        // candidate.
        String[][] endings = {{"ies", "y"}, {"es", ""}, {"s", ""}, {"ied", "y"}, {"ed", ""}, {"ed", "e"},
                {"ing", ""}, {"ing", "e"}, {"ly", ""}, {"er", ""}, {"est", ""}};
        for (String[] ending : endings) {
            // The word must be at least three letters longer than the ending, so short words like
            // "is" or "bed" keep their endings and every stem has three or more letters.
            if (w.length() > ending[0].length() + 2 && w.endsWith(ending[0])) {
                String stem = w.substring(0, w.length() - ending[0].length());
                variants.add(stem + ending[1]);
                // A doubled last letter also yields the stem without it: "running" gives "runn"
                // and then "run". The three-letter minimum makes both indexes valid.
                if (stem.charAt(stem.length() - 1) == stem.charAt(stem.length() - 2)) {
                    variants.add(stem.substring(0, stem.length() - 1));
                }
            }
        }
        return variants;
    }

    /** "0:1:…:n-1", the identity order of n items. */
    public static String buildRangeString(int n) {
        StringBuilder order = new StringBuilder();
        for (int i = 0; i < n; i++) {
            // 4 gives "0:1:2:3", the form of the default b57 order.
            order.append(i == 0 ? "" : ":").append(i);
        }
        return order.toString();
    }

    /** The position of the value in the order array, or -1. */
    public static int indexOfValue(int value, String[] order) {
        for (int i = 0; i < order.length; i++) {
            // Entries are trimmed before comparing, so in "0: 2:1" the value 2 is found at index
            // 1.
            if (String.valueOf(value).equals(order[i].trim())) {
                return i;
            }
        }
        return -1;
    }

    /** Word pairs from a JSON array of {"word": …, "meaning": …} objects. */
    public static ArrayList<WordPair> readWordPairs(String json) {
        ArrayList<WordPair> pairs = new ArrayList<>();
        // Null or empty input returns an empty list without parsing.
        if (json == null || json.isEmpty()) {
            return pairs;
        }
        try {
            JSONArray rows = new JSONArray(json);
            for (int i = 0; i < rows.length(); i++) {
                JSONObject row = rows.getJSONObject(i);
                // "word" is required and "meaning" optional (empty string when absent).
                pairs.add(new WordPair(row.getString("word"), row.optString("meaning", "")));
            }
        } catch (Exception e) {
            // A malformed row ends parsing, and the pairs read before it are still returned.
            e.printStackTrace();
        }
        return pairs;
    }

    /** Makes every word of the text tappable (looked up through click) and long-pressable. */
    public static void linkifyWords(final TextView view, String text, final View.OnClickListener click,
                                    View.OnLongClickListener longClick, final Handler handler) {
        // Null text clears the view instead of building spans.
        if (text == null) {
            view.setText(null);
            return;
        }
        SpannableString spannable = new SpannableString(text);
        Matcher matcher = WORD.matcher(text);
        while (matcher.find()) {
            final String word = matcher.group();
            // One span per matched word, each capturing its own word.
            spannable.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    // The click listener receives a new TextView holding the word, so handlers
                    // written for tapped views can read the word from its text.
                    final TextView tapped = new TextView(widget.getContext());
                    tapped.setText(word);
                    // Posting through handler runs the click after the current touch event, on the
                    // handler's thread.
                    handler.post(() -> click.onClick(tapped));
                }

                // Leaving this empty keeps ClickableSpan from applying its link colour and
                // underline, so the words look like plain text.
                @Override
                public void updateDrawState(TextPaint paint) {
                }
            }, matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        view.setText(spannable);
        // LinkMovementMethod is what makes the ClickableSpans respond to taps.
        view.setMovementMethod(LinkMovementMethod.getInstance());
        // The long press belongs to the whole view, not to a single word.
        view.setOnLongClickListener(longClick);
    }

    /** A text button with the given text size (px) and colour. */
    public static View createActionButton(Context context, String label, float textSizePx, int color) {
        TextView button = new TextView(context);
        // 8 dp padding on every side enlarges the tap target.
        int padding = dpToPx(context.getResources(), 8);
        button.setPadding(padding, padding, padding, padding);
        button.setText(label);
        // The size is taken in pixels, not sp.
        button.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizePx);
        button.setTextColor(color);
        return button;
    }

    /**
     * The app's preferences as a backup section: a cursor of (key, value) rows, its name "prf" and
     * the row count as position.
     */
    public static FileCursorHolder createPreferenceBackup(Context context, String lineSeparator) {
        MatrixCursor cursor = new MatrixCursor(new String[]{"key", "value"});
        // Each value is stored as its string form, so this cursor does not keep the value's type.
        for (Map.Entry<String, ?> entry : Prefs.prefs(context).getAll().entrySet()) {
            cursor.addRow(new Object[]{entry.getKey(), String.valueOf(entry.getValue())});
        }
        FileCursorHolder holder = new FileCursorHolder();
        holder.cursor = cursor;
        holder.name = "prf";
        // position holds the row count, not a cursor position.
        holder.position = cursor.getCount();
        return holder;
    }

    // ---------------------------------------------------------------- files and streams

    /** Reads the stream to its end as UTF-8 text and closes it. */
    public static String readStream(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // try-with-resources closes the caller's stream, also when a read throws.
        try (InputStream source = in) {
            byte[] buffer = new byte[8192];
            for (int n; (n = source.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
        }
        // Bytes are gathered first and decoded once, so a multi-byte UTF-8 character split across
        // two reads stays intact.
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    public static void ensureDirectory(String path) {
        // Creates missing parent folders too; an existing folder or a failure is not reported.
        new File(path).mkdirs();
    }

    /** Copies a file, or a folder with everything in it. */
    public static void copyFiles(File source, File target) throws IOException {
        if (source.isDirectory()) {
            // The target folder is created first, then every child is copied into it recursively.
            target.mkdirs();
            String[] names = source.list();
            // list() is null for an unreadable folder, which is then copied as an empty folder.
            if (names != null) {
                for (String name : names) {
                    copyFiles(new File(source, name), new File(target, name));
                }
            }
            return;
        }
        // An existing target file is overwritten; both streams close even when copying fails.
        try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
        }
    }

    /** Adds the paths of the files under the folder whose names end with one of the suffixes. */
    public static void collectFilesBySuffix(String folder, List files, String[] suffixes) {
        File[] children = new File(folder).listFiles();
        // null for a missing or unreadable folder, which adds nothing.
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                collectFilesBySuffix(child.getPath(), files, suffixes);
                continue;
            }
            for (String suffix : suffixes) {
                // Only the file name is lower-cased, so suffixes must be given in lower case;
                // ".TXT" files then match ".txt".
                if (child.getName().toLowerCase(Locale.US).endsWith(suffix)) {
                    files.add(child.getPath());
                    // break, so a file matching two suffixes is added once.
                    break;
                }
            }
        }
    }

    /** The primary storage first, then every other readable volume under /storage (SD cards). */
    public static String[] getExternalStoragePaths() {
        ArrayList<String> paths = new ArrayList<>();
        // The primary storage always comes first.
        paths.add(Environment.getExternalStorageDirectory().getAbsolutePath());
        File[] volumes = new File("/storage").listFiles();
        if (volumes != null) {
            for (File volume : volumes) {
                String name = volume.getName();
                // "emulated" and "self" lead to the primary storage, so they are skipped to avoid
                // listing it twice.
                if (volume.isDirectory() && volume.canRead() && !name.equals("emulated") && !name.equals("self")) {
                    paths.add(volume.getAbsolutePath());
                }
            }
        }
        return paths.toArray(new String[0]);
    }

    // ---------------------------------------------------------------- device

    public static String getDeviceName() {
        String model = Build.MODEL;
        // The model is used alone when it already starts with the maker's name (compared ignoring
        // case); otherwise the maker is put in front.
        String name = model.toLowerCase(Locale.US).startsWith(Build.MANUFACTURER.toLowerCase(Locale.US))
                ? model : Build.MANUFACTURER + " " + model;
        // Only the first character is raised; the rest keeps its case.
        return name.isEmpty() ? name : name.substring(0, 1).toUpperCase(Locale.US) + name.substring(1);
    }

    public static String getVersionName(Context context) {
        try {
            // Empty when the package lookup fails.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /** Name of the app's one SQLite file under the app's databases folder. */
    public static final String DB_FILE_NAME = "dictionary.db";

    /**
     * Returns the shared helper on the app's database file, opening it on first use;
     * null when the file is missing or cannot be opened.
     */
    public static DatabaseHelper openDatabase(Context context) {
        // Locks on the helper class so two threads cannot both create a helper; installDatabase
        // takes the same lock while swapping the file.
        synchronized (DatabaseHelper.class) {
            if (DatabaseHelper.instance == null) {
                try {
                    // A failed open leaves instance null, so the next call tries again.
                    DatabaseHelper.instance = new DatabaseHelper(context.getDatabasePath(DB_FILE_NAME).getPath());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return DatabaseHelper.instance;
        }
    }

    /** Same as openDatabase: the shared helper, or null when there is no database yet. */
    public static DatabaseHelper getDatabase(Context context) {
        return openDatabase(context);
    }

    /** Whether the database file has been installed (located through the application context). */
    public static boolean isDatabaseFilePresent() {
        // Uses the application context kept in DictionaryApplication, so no context argument is
        // needed.
        File file = com.solrivo.android.main.DictionaryApplication.context.getDatabasePath(DB_FILE_NAME);
        // An empty file counts as absent.
        return file.exists() && file.length() > 0;
    }

    /**
     * Builds the database file from the asset pack's SQL script: statements are separated by ';'
     * outside quotes, lines starting with "--" are comments; all run in one transaction on a
     * temporary file that then replaces the database file. An open shared helper is moved to the
     * new file, so objects holding it keep working. Returns false if the script fails.
     */
    public static boolean installDatabase(Context context, File sqlScript) {
        File target = context.getDatabasePath(DB_FILE_NAME);
        // Built next to the database file so renameTo stays within one folder.
        File tmp = new File(target.getPath() + ".tmp");
        target.getParentFile().mkdirs();
        // Removes a temporary database and its journal files left by an earlier failed run.
        SQLiteDatabase.deleteDatabase(tmp);
        try {
            ArrayList<String> statements = new ArrayList<>();
            StringBuilder sb = new StringBuilder();
            boolean quoted = false;
            BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(sqlScript), "UTF-8"));
            try {
                for (String line; (line = reader.readLine()) != null; ) {
                    // A "--" line inside an open quote is literal text and is kept.
                    if (!quoted && line.trim().startsWith("--")) continue;
                    for (int i = 0; i < line.length(); i++) {
                        char c = line.charAt(i);
                        // Each quote flips the state; a doubled quote ('') flips it twice, so the
                        // scan stays inside the literal.
                        if (c == '\'') quoted = !quoted;
                        // In insert into t values('a;b'); only the final ; splits, since the first
                        // one lies inside quotes.
                        if (c == ';' && !quoted) {
                            statements.add(sb.toString());
                            sb.setLength(0);
                        } else {
                            sb.append(c);
                        }
                    }
                    // Line breaks are kept, so a statement or a quoted literal spanning lines
                    // keeps its layout.
                    sb.append('\n');
                }
            } finally {
                reader.close();
            }
            // The text after the last ; becomes a final statement; blank ones are skipped when
            // run.
            statements.add(sb.toString());

            SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(tmp, null);
            try {
                // One transaction: a failing statement skips setTransactionSuccessful, so
                // endTransaction rolls everything back and the exception reaches the catch below.
                db.beginTransaction();
                try {
                    for (String sql : statements) {
                        if (!sql.trim().isEmpty()) db.execSQL(sql);
                    }
                    db.setTransactionSuccessful();
                } finally {
                    db.endTransaction();
                }
            } finally {
                db.close();
            }

            // Same lock as openDatabase, so no helper is created while the file is being replaced.
            synchronized (DatabaseHelper.class) {
                DatabaseHelper helper = DatabaseHelper.instance;
                // The helper's connection is closed before its file is deleted and replaced.
                if (helper != null) ((SQLiteDatabase) helper.database).close();
                SQLiteDatabase.deleteDatabase(target);
                if (!tmp.renameTo(target)) return false;
                if (helper != null) {
                    SQLiteDatabase db2 = SQLiteDatabase.openDatabase(target.getPath(), null, SQLiteDatabase.OPEN_READWRITE);
                    // Both fields point at the same new connection on the new file.
                    helper.database = db2;
                    helper.sqliteDatabase = db2;
                }
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            // An exception removes the temporary file; one thrown before the swap leaves the
            // existing database file as it was.
            SQLiteDatabase.deleteDatabase(tmp);
            return false;
        }
    }

    /**
     * Word-list tables for favourites, search history and the word-of-the-day log, each with word,
     * b_meaning and ins_time.
     */
    private static final String FAVORITES = "wn_lwp_new";
    private static final String HISTORY = "wn_history_new";
    private static final String WORD_LOG = "wn_word_of_day";

    // ---------------------------------------------------------------- small SQL helpers

    private static SQLiteDatabase sqlite(DatabaseHelper db) {
        return (SQLiteDatabase) db.database;
    }

    /** Parameterised select; null when the statement fails (e.g. a missing optional table). */
    private static Cursor select(DatabaseHelper db, String sql, String... args) {
        try {
            // Any SQL error, such as a missing optional table, becomes null, which callers treat
            // like no rows.
            return sqlite(db).rawQuery(sql, args);
        } catch (Exception e) {
            return null;
        }
    }

    /** First column of the first row, or null. */
    private static String firstString(DatabaseHelper db, String sql, String... args) {
        Cursor c = select(db, sql, args);
        if (c == null) return null;
        try {
            // The cursor is closed on every path.
            return c.moveToFirst() ? c.getString(0) : null;
        } finally {
            c.close();
        }
    }

    /** Column 0 of every row. */
    private static ArrayList<String> strings(DatabaseHelper db, String sql, String... args) {
        ArrayList<String> list = new ArrayList<>();
        Cursor c = select(db, sql, args);
        if (c == null) return list;
        while (c.moveToNext()) {
            // Null values are left out, so the list can be shorter than the row count.
            if (c.getString(0) != null) list.add(c.getString(0));
        }
        c.close();
        return list;
    }

    /** Rows of (column 0, column 1) as word pairs. */
    private static ArrayList<WordPair> pairs(DatabaseHelper db, String sql, String... args) {
        ArrayList<WordPair> list = new ArrayList<>();
        Cursor c = select(db, sql, args);
        if (c == null) return list;
        while (c.moveToNext()) {
            // Column 0 becomes the English word and column 1 the meaning, whatever the columns are
            // named.
            list.add(new WordPair(c.getString(0), c.getString(1)));
        }
        c.close();
        return list;
    }

    /** The word as typed, capitalised ("Go", as stored in words) and lower-cased. */
    private static String[] forms(String word) {
        String w = word.trim();
        // Only the first character is raised: "go" gives {"go", "Go", "go"}, "GO" gives {"GO",
        // "GO", "go"}.
        String cap = w.isEmpty() ? w : Character.toUpperCase(w.charAt(0)) + w.substring(1);
        return new String[]{w, cap, w.toLowerCase()};
    }

    private static ArrayList<String> split(String list) {
        ArrayList<String> out = new ArrayList<>();
        if (list == null) return out;
        // Commas and semicolons both separate and blanks are dropped: "a, b;;c" gives [a, b, c].
        for (String s : list.split("[,;]")) {
            if (!s.trim().isEmpty()) out.add(s.trim());
        }
        return out;
    }

    // ---------------------------------------------------------------- counts

    /** The int in the first column of the first row of sql, 0 when there is none. */
    public static int queryInt(DatabaseHelper db, String sql) {
        // db.query can return null, which counts as 0.
        Cursor c = db.query(sql);
        if (c == null) return 0;
        try {
            return c.moveToFirst() ? c.getInt(0) : 0;
        } finally {
            c.close();
        }
    }

    /** Row count of table; where is a ready clause such as " where session_id=3" (or null). */
    public static int countRows(DatabaseHelper db, String table, String where) {
        // where is pasted in as is, so it must start with a space.
        return queryInt(db, "select count(*) from " + table + (where == null ? "" : where));
    }

    /** Rows of a word list table whose ins_time lies in [from, to]. */
    public static int countInRange(DatabaseHelper db, String table, long from, long to) {
        // Both ends inclusive, matching the end-minus-1-ms bounds from getDateRange.
        String n = firstString(db, "select count(*) from " + table + " where ins_time>=? and ins_time<=?",
                String.valueOf(from), String.valueOf(to));
        // count(*) always returns a row, so null only comes from a failed query (such as a missing
        // table) and counts as 0.
        return n == null ? 0 : Integer.parseInt(n);
    }

    // ---------------------------------------------------------------- favourites and lists

    /** True when table (a word list such as wn_lwp_new) holds word, ignoring case. */
    public static boolean wordExistsInTable(DatabaseHelper db, String word, String table) {
        if (db == null || word == null) return false;
        // A null db or word gives false; collate nocase folds ASCII letters only.
        return firstString(db, "select 1 from " + table + " where word=? collate nocase limit 1", word) != null;
    }

    /** Adds word to the favourites (wn_lwp_new) and returns the stored row. */
    public static TimedWordPair addNewWord(DatabaseHelper db, String word, String meaning) {
        long now = System.currentTimeMillis();
        ContentValues values = new ContentValues();
        values.put("word", word);
        values.put("b_meaning", meaning);
        // ins_time is epoch millis, the unit the date ranges use.
        values.put("ins_time", now);
        // No duplicate check here; addFavorite and toggleFavorite check first.
        db.insert(FAVORITES, values);
        return new TimedWordPair(word, now, meaning);
    }

    /** Removes word from the favourites (wn_lwp_new); returns the rows deleted. */
    public static int insertWordRecord(DatabaseHelper db, String word) {
        // Deletes every case variant of the word, since the match ignores case.
        return sqlite(db).delete(FAVORITES, "word=? collate nocase", new String[]{word});
    }

    /** Adds word to the favourites unless it is already there. */
    public static void addFavorite(DatabaseHelper db, String word, String meaning) {
        if (!wordExistsInTable(db, word, FAVORITES)) {
            addNewWord(db, word, meaning);
        }
    }

    /** Removes word from the favourites. */
    public static int removeFavorite(DatabaseHelper db, String word) {
        return insertWordRecord(db, word);
    }

    /** Flips the favourite state of word; returns true when it is now a favourite. */
    public static boolean toggleFavorite(String word, String meaning, DatabaseHelper db, Context context) {
        // The existence check ignores case, so toggling "go" removes a stored "Go".
        if (wordExistsInTable(db, word, FAVORITES)) {
            removeFavorite(db, word);
            return false;
        }
        addNewWord(db, word, meaning);
        return true;
    }

    /**
     * Rows of table (word list or words) whose word is ("in") or is not ("not in") a favourite,
     * as a JSON array of {"word","meaning"} objects for readWordPairs.
     */
    public static String queryMissingWords(DatabaseHelper db, String table, String mode) {
        if (table == null) return "[]";
        // Any mode other than "in" means "not in".
        String op = "in".equals(mode) ? "in" : "not in";
        // Word-list tables (wn_*) keep meanings in b_meaning, the dictionary table words in
        // meaning.
        String meaning = table.startsWith("wn_") ? "b_meaning" : "meaning";
        JSONArray array = new JSONArray();
        // The subquery lists the favourites; with nocase, "Go" in table matches "go" there.
        for (WordPair p : pairs(db, "select word," + meaning + " from " + table + " where word collate nocase " + op
                + " (select word from " + FAVORITES + ")")) {
            JSONObject o = new JSONObject();
            try {
                o.put("word", p.english);
                o.put("meaning", p.meaning);
            } catch (Exception e) {
                // A row that cannot be put into JSON is left out.
                continue;
            }
            array.put(o);
        }
        return array.toString();
    }

    // ---------------------------------------------------------------- history

    /**
     * Records word in the search history under the current session (pref a7, -1 = none): an
     * existing row of that session gets the new time, otherwise a row is added.
     * Returns 0 when updated, 1 when inserted, -1 when the insert failed.
     */
    public static int saveHistoryWord(String word, String meaning, DatabaseHelper db, Context context) {
        // -1 (no session) is stored as a real session id, so words recorded outside sessions share
        // it.
        String session = String.valueOf(Prefs.getLong(context, "a7", -1L));
        ContentValues values = new ContentValues();
        values.put("ins_time", System.currentTimeMillis());
        values.put("b_meaning", meaning);
        // Updating first keeps one row per word and session and moves it to the newest time; the
        // match is case-sensitive, so "Go" and "go" become separate rows.
        int updated = sqlite(db).update(HISTORY, values, "word=? and session_id=?", new String[]{word, session});
        // 0 means an existing row was refreshed and no insert follows.
        if (updated > 0) return 0;
        values.put("word", word);
        // The session goes back as a number; its string form served only as a query argument.
        values.put("session_id", Long.parseLong(session));
        return db.insert(HISTORY, values) == -1 ? -1 : 1;
    }

    /** Stores a received row (LAN sharing / restore) in table unless the word is already there. */
    public static void insertHistoryRow(String table, String word, String meaning, long time, DatabaseHelper db) {
        // Words the table already has (ignoring case) are skipped, so restoring the same backup
        // twice adds nothing.
        if (wordExistsInTable(db, word, table)) return;
        ContentValues values = new ContentValues();
        values.put("word", word);
        values.put("b_meaning", meaning);
        values.put("ins_time", time);
        db.insert(table, values);
    }

    // ---------------------------------------------------------------- lookups in words

    /** The (word, meaning) row for word (as typed, capitalised or lower case), or null. */
    public static WordPair findWordPair(DatabaseHelper db, String word) {
        if (db == null || word == null || word.trim().isEmpty()) return null;
        // All three forms go into one IN list; rows with an empty meaning never match, and limit 1
        // takes whichever matching row SQLite returns first.
        ArrayList<WordPair> list = pairs(db, "select word,meaning from words where word in (?,?,?) and meaning!='' limit 1",
                forms(word));
        return list.isEmpty() ? null : list.get(0);
    }

    /** The meaning of word, or null. */
    public static String findMeaningForWord(DatabaseHelper db, String word) {
        WordPair p = findWordPair(db, word);
        return p == null ? null : p.meaning;
    }

    /** All distinct meanings stored for a word or phrase, joined by ", "; null when none. */
    public static String findMeaningForWords(DatabaseHelper db, String phrase) {
        if (phrase == null || phrase.trim().isEmpty()) return null;
        // Runs of whitespace become single spaces before the forms are built, so "ice   cream"
        // finds "ice cream".
        ArrayList<String> list = strings(db, "select distinct meaning from words where word in (?,?,?) and meaning!=''",
                forms(phrase.replaceAll("\\s+", " ")));
        // distinct drops repeated meanings: two rows "run" and one "sprint" give "run, sprint".
        return list.isEmpty() ? null : String.join(", ", list);
    }

    /** English words whose meaning is text or starts with it as the first item of a list. */
    private static ArrayList<WordPair> wordsByMeaning(DatabaseHelper db, String text, int limit) {
        String t = text.trim();
        // Matches the whole meaning, or text as the first item of a comma or semicolon list
        // ("walk, stroll" matches "walk"); the limit is passed as a string, hence the cast.
        return pairs(db, "select word,meaning from words where meaning=? or meaning like ? or meaning like ? limit cast(? as integer)",
                t, t + ",%", t + ";%", String.valueOf(limit));
    }

    /** The English word whose meaning is text (reverse lookup), or null. */
    public static TimedWordPair findWordByMeaning(DatabaseHelper db, String text) {
        if (db == null || text == null || text.trim().isEmpty()) return null;
        ArrayList<WordPair> list = wordsByMeaning(db, text, 1);
        // Built with no time, through the two-argument constructor.
        return list.isEmpty() ? null : new TimedWordPair(list.get(0).english, list.get(0).meaning);
    }

    /** Up to ten English words whose meaning is text (used when text is not an English entry). */
    public static ArrayList getDetailWords(DatabaseHelper db, String text) {
        ArrayList<String> words = new ArrayList<>();
        if (text == null || text.trim().isEmpty()) return words;
        for (WordPair p : wordsByMeaning(db, text, 10)) {
            // A word reached through several meanings is listed once.
            if (!words.contains(p.english)) words.add(p.english);
        }
        return words;
    }

    /** Pronunciation of word from the optional table wn_pron(word, pron), or null. */
    public static String findPronunciation(DatabaseHelper db, String word) {
        if (word == null || word.trim().isEmpty()) return null;
        // Null when wn_pron is missing, since select turns that error into null.
        return firstString(db, "select pron from wn_pron where word in (?,?,?) limit 1", forms(word));
    }

    /** Up to three English definitions of word (wn_sense glosses) joined by "; ", or null. */
    public static String getWordMeaning(DatabaseHelper db, String word) {
        if (word == null || word.trim().isEmpty()) return null;
        // No ORDER BY, so which three glosses come back follows SQLite's scan order.
        ArrayList<String> list = strings(db, "select gloss from wn_sense where word in (?,?,?) limit 3", forms(word));
        return list.isEmpty() ? null : String.join("; ", list);
    }

    /**
     * Looks word up and, when found, adds it once (seen is keyed by lower-case word) to results
     * (if collect) and "word : meaning" lines to out. A miss with depth > 0 tries the stem
     * variants with depth - 1. Returns the pair found, or null.
     */
    public static WordPair resolveWordEntry(String word, int depth, DatabaseHelper db, StringBuilder out,
                                            ArrayList results, boolean collect, HashMap seen) {
        WordPair p = findWordPair(db, word);
        if (p == null) {
            // depth bounds the recursion: depth 1 tries the variants once, but no variant of a
            // variant.
            if (depth <= 0 || word == null) return null;
            for (Object v : stemVariants(word)) {
                // The word itself, first in the set, is skipped so it is not looked up again.
                if (v == null || v.equals(word)) continue;
                WordPair q = resolveWordEntry((String) v, depth - 1, db, out, results, collect, seen);
                // The first variant found wins: "studies" misses, and its variants are tried as
                // "study", "studi", "studie", so "study" is returned.
                if (q != null) return q;
            }
            return null;
        }
        String key = p.english.toLowerCase();
        // A word seen before returns its pair without being added again, so the caller still
        // learns it was found.
        if (seen != null && seen.containsKey(key)) return p;
        if (seen != null) seen.put(key, p);
        if (collect && results != null) results.add(p);
        if (out != null) {
            // Lines are joined with \n; the first one has no leading break.
            if (out.length() > 0) out.append('\n');
            out.append(p.english).append(" : ").append(p.meaning);
        }
        return p;
    }

    // ---------------------------------------------------------------- full entry

    /**
     * The entry for text: looked up by English word when english is true, else by meaning.
     * Result row type 4: bottom = English word, top = meaning, summary = the searched text,
     * note = pronunciation, flagged = favourite. Null when nothing matches.
     */
    public static ExtendedSearchPair findWordEntry(DatabaseHelper db, String text, boolean english) {
        // english chooses a lookup by word or a reverse lookup by meaning.
        WordPair p = english ? findWordPair(db, text) : findWordByMeaning(db, text);
        if (p == null) return null;
        // Type 4 with the meaning as top and the English word as bottom; getWordDetails reads
        // bottom.
        ExtendedSearchPair entry = new ExtendedSearchPair(4, p.meaning, p.english);
        // summary is the side that was matched: the English word, or the meaning that was
        // searched.
        entry.summary = english ? p.english : p.meaning;
        entry.note = findPronunciation(db, p.english);
        // flagged is a snapshot taken now and does not follow later favourite changes.
        entry.flagged = wordExistsInTable(db, p.english, FAVORITES);
        return entry;
    }

    /**
     * Rows of the entry by group (Integer key -> ArrayList of TypedItem, no headers):
     * 0 translation: type 14 (top = meaning, bottom = English) for the word and its phrases;
     * 1 English: NumberedPair per wn_sense row, type 16 noun / 15 verb / 17 adjective / 18 adverb
     * (bottom = gloss, top = "::"-joined examples, details = synonyms, matches = antonyms), then
     * an ItemList (19) of derived forms; 2 synonyms (type 20) and 3 antonyms (type 21) with
     * bottom = word, top = its meaning. Settings drop examples/synonyms/antonyms/derived forms.
     */
    public static HashMap getWordDetails(ExtendedSearchPair entry, DatabaseHelper db, AppSettings s) {
        HashMap<Integer, ArrayList> map = new HashMap<>();
        String word = entry.bottom;
        ArrayList<SearchPair> translation = new ArrayList<>();
        ArrayList english = new ArrayList();
        ArrayList<SearchPair> synonyms = new ArrayList<>();
        ArrayList<SearchPair> antonyms = new ArrayList<>();
        // All four groups exist even when empty, so callers can get() any of them.
        map.put(0, translation);
        map.put(1, english);
        map.put(2, synonyms);
        map.put(3, antonyms);
        // A missing word returns the four empty groups.
        if (word == null) return map;
        String[] forms = forms(word);

        // Matches the word in its three forms plus phrases starting with its capitalised form and
        // a space, e.g. "Go away" for "go"; at most 30 rows.
        for (WordPair p : pairs(db, "select word,meaning from words where (word in (?,?,?) or word like ?) and meaning!='' limit 30",
                forms[0], forms[1], forms[2], forms[1] + " %")) {
            translation.add(new SearchPair(14, p.meaning, p.english));
        }

        // types maps pos 0..3 to row types 16, 15, 17, 18; numbers counts senses per pos.
        int[] types = {16, 15, 17, 18};
        int[] numbers = new int[4];
        Set<String> allSyn = new LinkedHashSet<>();
        Set<String> allAnt = new LinkedHashSet<>();
        // Ordered by part of speech, then by row order, so senses are grouped and numbered in
        // table order.
        Cursor c = select(db, "select pos,gloss,examples,synonyms,antonyms from wn_sense where word in (?,?,?) order by pos,rowid",
                forms);
        if (c != null) {
            while (c.moveToNext()) {
                // pos is clamped into 0..3, so an out-of-range value is counted as the nearest
                // part of speech.
                int pos = Math.max(0, Math.min(3, c.getInt(0)));
                // Examples are dropped (null) when showExamples is off; the gloss is always kept.
                NumberedPair sense = new NumberedPair(types[pos], s.showExamples ? c.getString(2) : null, c.getString(1));
                // Numbering restarts per part of speech: noun 1, 2, then verb 1.
                sense.number = ++numbers[pos];
                ArrayList<String> syn = split(c.getString(3));
                ArrayList<String> ant = split(c.getString(4));
                // Collected for the synonym and antonym groups whatever the per-sense settings;
                // LinkedHashSet keeps first-seen order without repeats.
                allSyn.addAll(syn);
                allAnt.addAll(ant);
                // showHistory is pref k54 (synonyms attached to senses), showFavorites k53 (antonyms).
                sense.details = s.showSynonyms && s.showHistory ? syn : new ArrayList<String>();
                sense.matches = s.showAntonyms && s.showFavorites ? ant : new ArrayList<String>();
                english.add(sense);
            }
            c.close();
        }
        if (s.showWordOfDay) { // pref b60: show derived forms
            // Derived forms need the dictionary row's wordid; no id means no forms.
            String id = firstString(db, "select wordid from words where word in (?,?,?) and wordid is not null limit 1", forms);
            ArrayList derived = id == null ? null : loadDerivedForms(Integer.parseInt(id), db);
            // Added after all senses as one ItemList row, only when at least one kind has forms.
            if (derived != null && !derived.isEmpty()) english.add(new ItemList(derived));
        }
        if (s.showSynonyms) {
            // Each related word is shown with its own meaning, null when the dictionary has none.
            for (String w : allSyn) synonyms.add(new SearchPair(20, findMeaningForWord(db, w), w));
        }
        if (s.showAntonyms) {
            for (String w : allAnt) antonyms.add(new SearchPair(21, findMeaningForWord(db, w), w));
        }
        return map;
    }

    // ---------------------------------------------------------------- MCQ

    /** Adds each option's meaning, "word (meaning)", once per question (marks it done). */
    public static void expandQuestion(Selection selection, DatabaseHelper db) {
        // done makes the expansion run once, so a second call does not append the meaning again.
        if (selection.done || selection.tokens == null) return;
        for (Object o : selection.tokens) {
            Token token = (Token) o;
            String meaning = findMeaningForWord(db, token.text);
            // "run" with meaning "to move fast" becomes "run (to move fast)"; options without a
            // meaning stay as they are.
            if (meaning != null) token.text = token.text + " (" + meaning + ")";
        }
        selection.done = true;
    }

    // ---------------------------------------------------------------- quotes and events

    /** Stores the bookmark weight (0/1) of quote id. */
    public static void setBookmark(int id, DatabaseHelper db, int weight) {
        ContentValues values = new ContentValues();
        values.put("bookmark", weight);
        // No row changes when the id does not exist.
        sqlite(db).update("quotes", values, "_id=?", new String[]{String.valueOf(id)});
    }

    /**
     * The quote of the day (one quote per calendar day, walking the table in _id order) as
     * TaggedBase(id, quote, author) with weight = bookmark; also saved as prefs b1 (id) and k80
     * (bookmark). Null when there are no quotes.
     */
    public static TaggedBase loadSettings(DatabaseHelper db, Context context) {
        int count = queryInt(db, "select count(*) from quotes");
        if (count == 0) return null;
        Calendar cal = Calendar.getInstance();
        // The day number rises by one per day within a year and never repeats across years, so day
        // % count keeps one quote per calendar day: with 100 quotes, day numbers 740829 and 740830
        // give offsets 29 and 30.
        int day = cal.get(Calendar.YEAR) * 366 + cal.get(Calendar.DAY_OF_YEAR);
        // The offset is passed as a string and cast, since rawQuery binds strings.
        Cursor c = select(db, "select _id,quote,author,bookmark from quotes order by _id limit 1 offset cast(? as integer)",
                String.valueOf(day % count));
        if (c == null) return null;
        TaggedBase quote = null;
        if (c.moveToFirst()) {
            String author = c.getString(2);
            // A missing or empty author shows as "Unknown".
            quote = new TaggedBase(c.getInt(0), c.getString(1), author == null || author.isEmpty() ? "Unknown" : author);
            quote.weight = c.getInt(3);
            Prefs.putInt(context, quote.id, "b1");
            Prefs.putInt(context, quote.weight, "k80");
        }
        c.close();
        return quote;
    }

    /**
     * "History of the day": an event for today's dd-MM from the optional table
     * events(day, title, detail), as LabeledPair(word = detail, label = title). Cached in prefs
     * b28 (text), b29 (getTodayStamp()) and b31 (title). Null when none.
     */
    public static LabeledPair loadEventHistory(DatabaseHelper db, Context context) {
        // dd-MM in Locale.US, so the events table must key its days the same way, e.g. "05-03" for
        // the 5th day of the 3rd month.
        String day = new SimpleDateFormat("dd-MM", Locale.US).format(new Date());
        // With several events on one day, each call can return a different one.
        Cursor c = select(db, "select title,detail from events where day=? order by random() limit 1", day);
        if (c == null) return null;
        LabeledPair event = null;
        if (c.moveToFirst()) {
            // When no row matches, null is returned and the cached prefs keep their values.
            event = new LabeledPair();
            event.label = c.getString(0);
            event.word = c.getString(1);
            Prefs.putString(context, "b28", event.word);
            Prefs.putString(context, "b29", getTodayStamp());
            Prefs.putString(context, "b31", event.label);
        }
        c.close();
        return event;
    }

    // ---------------------------------------------------------------- word of the day

    /**
     * Picks a new word of the day from the source in pref b36 (0 favourites, 1 history,
     * 2 dictionary (default), 3 special words; falls back to the dictionary when that list is
     * empty), saves it as k44/k45 with time b37 and logs it in wn_word_of_day.
     */
    public static WordPair pickRandomWord(DatabaseHelper db, Context context) {
        String[] sql = {
                "select word,b_meaning from " + FAVORITES + " where b_meaning!='' order by random() limit 1",
                "select word,b_meaning from " + HISTORY + " where b_meaning!='' order by random() limit 1",
                "select word,meaning from words where meaning!='' order by random() limit 1",
                "select word,meaning from words where speciality='1' and meaning!='' order by random() limit 1"};
        int source = Prefs.getInt(context, 2, "b36");
        // Out-of-range b36 values use the dictionary query.
        ArrayList<WordPair> list = pairs(db, sql[source >= 0 && source < 4 ? source : 2]);
        // An empty chosen list, or a failed query on it, falls back to the whole dictionary.
        if (list.isEmpty()) list = pairs(db, sql[2]);
        if (list.isEmpty()) return null;
        WordPair pair = list.get(0);
        long now = System.currentTimeMillis();
        Prefs.putString(context, "k44", pair.english);
        Prefs.putString(context, "k45", pair.meaning);
        Prefs.putLong(context, "b37", now);
        // Deleting first keeps one log row per word, now at the newest time.
        sqlite(db).delete(WORD_LOG, "word=?", new String[]{pair.english});
        ContentValues values = new ContentValues();
        values.put("word", pair.english);
        values.put("b_meaning", pair.meaning);
        values.put("ins_time", now);
        db.insert(WORD_LOG, values);
        return pair;
    }

    /** Makes sure k44/k45 hold a word of the day picked today (picks a new one otherwise). */
    public static void updateWordOfTheDay(DatabaseHelper db, Context context) {
        Calendar picked = Calendar.getInstance();
        // b37 of 0 (never picked) reads as 1970, which is never today.
        picked.setTimeInMillis(Prefs.getLong(context, "b37", 0L));
        Calendar today = Calendar.getInstance();
        // Same calendar day in the device time zone, compared by year and day of year.
        boolean sameDay = picked.get(Calendar.YEAR) == today.get(Calendar.YEAR)
                && picked.get(Calendar.DAY_OF_YEAR) == today.get(Calendar.DAY_OF_YEAR);
        // Also picks again when either k44 or k45 is missing.
        if (!sameDay || Prefs.getString(context, "k44", null) == null || Prefs.getString(context, "k45", null) == null) {
            pickRandomWord(db, context);
        }
    }

    /** The current word of the day (k44, k45) as a pair, picking one first if needed. */
    public static WordPair getLanguagePair(DatabaseHelper db, Context context) {
        updateWordOfTheDay(db, context);
        String word = Prefs.getString(context, "k44", null);
        return word == null ? null : new WordPair(word, Prefs.getString(context, "k45", null));
    }

    /** Home-screen widget showing the word of the day; a tap opens the app. */
    public static RemoteViews buildWidgetViews(DatabaseHelper db, Context context) {
        WordPair pair = getLanguagePair(db, context);
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.dictionary_utils_widget);
        // Empty text when no word can be picked, e.g. an empty dictionary.
        views.setTextViewText(R.id.widget_word, pair == null ? "" : pair.english);
        views.setTextViewText(R.id.widget_meaning, pair == null ? "" : pair.meaning);
        Intent open = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (open != null) {
            // Request code 0: every widget shares one PendingIntent to the launcher screen.
            views.setOnClickPendingIntent(R.id.widget_root, PendingIntent.getActivity(context, 0, open,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        }
        return views;
    }

    // ---------------------------------------------------------------- backup of user data

    /**
     * One backup section: an open cursor over (word, meaning, time) of table ("words" gives the
     * user-added/edited rows, time = add_update), named by tag, position = row count.
     * Null when the table cannot be read.
     */
    public static FileCursorHolder createWordBackup(DatabaseHelper db, String table, String title, String tag,
                                                    String lineSeparator) {
        // Rows of words with add_update -1 are left out, so only user-added or edited entries are
        // saved.
        Cursor c = db.query("words".equals(table)
                ? "select word,meaning,add_update from words where add_update!=-1"
                : "select word,b_meaning,ins_time from " + table);
        // db.query can return null, and callers then skip the section.
        if (c == null) return null;
        FileCursorHolder holder = new FileCursorHolder();
        holder.cursor = c;
        holder.name = tag;
        // The row count is taken now; the cursor stays open and the caller must close it.
        holder.position = c.getCount();
        return holder;
    }

    /**
     * Each section is table, title and tag; the tag marks every backup line of that table and
     * leads back to it on restore.
     */
    private static final String[][] SECTIONS = {
            {HISTORY, "History", "hst"}, {FAVORITES, "Favorite", "fvt"},
            {WORD_LOG, "Log View", "wod"}, {"words", "User Word", "usr"}};

    /** The backup file inside the backup folder given as a File or path (Prefs.getPreferenceSource). */
    private static File backupFile(Object folder) {
        // Accepts a File or anything whose string form is a folder path.
        return new File(folder instanceof File ? (File) folder : new File(String.valueOf(folder)), "user_data.txt");
    }

    /**
     * Saves the user's lists, own words and preferences as JSON lines to user_data.txt in the
     * backup folder (a File or path), before the database or app data is replaced; restoreState
     * brings them back.
     */
    public static void restorePreferences(DatabaseHelper db, Context context, Object target) throws Exception {
        File file = backupFile(target);
        // Creates the backup folder when it is missing.
        file.getParentFile().mkdirs();
        try (Writer out = new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8)) {
            for (String[] section : SECTIONS) {
                FileCursorHolder holder = createWordBackup(db, section[0], section[1], section[2], "\n");
                if (holder == null) continue;
                while (holder.cursor.moveToNext()) {
                    // One JSON object per line, e.g. {"t":"fvt","w":"go","m":"to
                    // move","time":123}; for the words section, time holds add_update.
                    JSONObject o = new JSONObject().put("t", section[2]).put("w", holder.cursor.getString(0))
                            .put("m", holder.cursor.getString(1)).put("time", holder.cursor.getLong(2));
                    // One object per line, so restoreState can read line by line; JSON escapes
                    // line breaks inside values.
                    out.write(o + "\n");
                }
                holder.cursor.close();
            }
            for (Map.Entry<String, ?> e : Prefs.prefs(context).getAll().entrySet()) {
                Object v = e.getValue();
                // Only the five scalar types are written; string sets and other values are
                // skipped.
                String type = v instanceof Boolean ? "b" : v instanceof Integer ? "i" : v instanceof Long ? "l"
                        : v instanceof Float ? "f" : v instanceof String ? "s" : null;
                if (type != null) {
                    // Values are written as text with a type letter, which restoreState uses to
                    // parse them back.
                    out.write(new JSONObject().put("t", "pref").put("k", e.getKey()).put("y", type)
                            .put("v", String.valueOf(v)) + "\n");
                }
            }
        }
    }

    /**
     * Reads the backup written by restorePreferences from the folder source: list rows go
     * back into their tables (no duplicate words), own words into words, and preferences that
     * are not set now are restored, except the purchase prefs.
     */
    public static void restoreState(Context context, Object source) throws Exception {
        File file = backupFile(source);
        // No backup file means there is nothing to restore.
        if (!file.exists()) return;
        DatabaseHelper db = openDatabase(context);
        SharedPreferences prefs = Prefs.prefs(context);
        // All prefs go into one editor that is applied once at the end.
        SharedPreferences.Editor editor = prefs.edit();
        try (BufferedReader in = new BufferedReader(new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8))) {
            for (String line; (line = in.readLine()) != null; ) {
                if (line.trim().isEmpty()) continue;
                // A line that is not JSON throws out of the method before apply, so no pref from
                // the file is saved, while rows already inserted stay.
                JSONObject o = new JSONObject(line);
                String tag = o.getString("t");
                if (tag.equals("pref")) {
                    // A key already set on this device keeps its current value; only missing keys
                    // are filled from the file.
                    String key = o.getString("k");
                    String v = o.getString("v");
                    // the purchase prefs (a40, a42) come only from the billing client, never from a file
                    if (prefs.contains(key) || key.equals("a40") || key.equals("a42")) continue;
                    switch (o.getString("y")) {
                        case "b": editor.putBoolean(key, Boolean.parseBoolean(v)); break;
                        case "i": editor.putInt(key, Integer.parseInt(v)); break;
                        case "l": editor.putLong(key, Long.parseLong(v)); break;
                        case "f": editor.putFloat(key, Float.parseFloat(v)); break;
                        // "s" and any unknown type letter are restored as strings.
                        default: editor.putString(key, v);
                    }
                } else if (db != null) {
                    String word = o.optString("w", null);
                    // The isNull check keeps a missing or null meaning as null.
                    String meaning = o.isNull("m") ? null : o.getString("m");
                    if (word == null) continue;
                    if (tag.equals("usr")) {
                        restoreUserWord(db, word, meaning, o.getLong("time"));
                    } else {
                        for (String[] section : SECTIONS) {
                            // The tag selects the table; words it already has are skipped by
                            // insertHistoryRow.
                            if (section[2].equals(tag)) insertHistoryRow(section[0], word, meaning, o.getLong("time"), db);
                        }
                    }
                }
            }
        }
        // apply changes the in-memory prefs at once and writes them to disk in the background.
        editor.apply();
    }

    /** Puts a user-added/edited word back into words with its add_update marker. */
    private static void restoreUserWord(DatabaseHelper db, String word, String meaning, long addUpdate) {
        ContentValues values = new ContentValues();
        values.put("meaning", meaning);
        values.put("add_update", addUpdate);
        // An exact-word update comes first, so an edited stock entry is overwritten rather than
        // duplicated; an insert happens only when no row matched.
        if (sqlite(db).update("words", values, "word=?", new String[]{word}) == 0) {
            values.put("word", word);
            db.insert("words", values);
        }
    }

    /**
     * Derived forms of a word (shihab_derived rows whose id1 is the word id less 333): list id2 - 1
     * holds the forms of kind id2 (1 noun, 2 verb, 3 adjective, 4 adverb), empty where it has none.
     */
    public static ArrayList<List<String>> loadDerivedForms(int wordId, DatabaseHelper db) {
        ArrayList<List<String>> groups = new ArrayList<>();
        // With wordId 1000 the query looks up id1 = 667.
        Cursor c = ((SQLiteDatabase) db.database).rawQuery(
                "select id2, word from shihab_derived where id1 = ? order by id2",
                new String[]{String.valueOf(wordId - 333)});
        while (c.moveToNext()) {
            int group = c.getInt(0) - 1; // 1 noun, 2 verb, 3 adjective, 4 adverb: WordListAdapter3's labels
            // Kinds outside 1..4 are skipped. Lists are then added only up to the highest kind
            // found, so a word with only adverbs gets three empty lists before its own, while one
            // with only nouns gets a single list.
            if (group < 0 || group > 3) continue;
            while (groups.size() <= group) groups.add(new ArrayList<String>());
            groups.get(group).add(c.getString(1));
        }
        c.close();
        return groups;
    }

    /** Deletes word from the search history (all sessions); returns the number of rows deleted. */
    public static int deleteHistoryWord(DatabaseHelper db, String word) {
        // Exact, case-sensitive match on word across every session.
        return sqlite(db).delete(HISTORY, "word=?", new String[]{word});
    }

    /** Deletes the one history row that a listed pair (word and time) stands for; returns the rows deleted. */
    public static int deleteHistoryWord(DatabaseHelper db, TimedWordPair pair) {
        // Matching the time as well leaves the word's rows with other times in place.
        return sqlite(db).delete(HISTORY, "word=? and ins_time=?", new String[]{pair.english, String.valueOf(pair.timestamp)});
    }

    /**
     * Adds one text chip per word to layout (the "not found" words on Home): tapping calls click
     * (if any), a long press calls longClick; withSeparators puts ", " between the chips.
     */
    public static void addWordViews(String[] words, ViewGroup layout, View.OnClickListener click,
                                    View.OnLongClickListener longClick, AppSettings settings, Activity activity,
                                    boolean withSeparators) {
        int color = getSecondaryTextColor(activity);
        for (int i = 0; i < words.length; i++) {
            // Empty entries get no chip.
            if (words[i].isEmpty()) continue;
            TextView chip = new TextView(activity);
            int padding = dpToPx(activity.getResources(), 4);
            chip.setPadding(padding, padding, padding, padding);
            chip.setText(words[i]);
            // searchExampleEnglishTextSize is used as a pixel size.
            chip.setTextSize(TypedValue.COMPLEX_UNIT_PX, settings.searchExampleEnglishTextSize);
            chip.setTextColor(color);
            if (click != null) chip.setOnClickListener(click);
            if (longClick != null) chip.setOnLongClickListener(longClick);
            layout.addView(chip);
            // No separator after the last entry.
            if (withSeparators && i < words.length - 1) {
                TextView comma = new TextView(activity);
                comma.setText(", ");
                comma.setTextColor(color);
                layout.addView(comma);
            }
        }
    }

    /** Footer/label text sizes from AppSettings: the first view as title, the others as subtitles. */
    public static void applyTextSize(Context context, android.widget.TextView title, View first, View second) {
        AppSettings s = AppSettings.getInstance(context);
        // Without a settings object the sizes stay as laid out.
        if (s == null) return;
        // Unit 0 is TypedValue.COMPLEX_UNIT_PX, so both sizes are pixels.
        title.setTextSize(0, s.bottomTextSize);
        // Views that are not TextViews are left alone.
        if (first instanceof android.widget.TextView) ((android.widget.TextView) first).setTextSize(0, s.listDateTextSize);
        if (second instanceof android.widget.TextView) ((android.widget.TextView) second).setTextSize(0, s.listDateTextSize);
    }

    /** Same as applyTextSize for the three labels of a word-list footer. */
    public static void applyTextStyle(Context context, android.widget.TextView a, android.widget.TextView b, android.widget.TextView c) {
        applyTextSize(context, a, b, c);
    }

    /** A text size in sp turned into pixels. */
    public static int scaleSize(android.content.res.Resources resources, int sp) {
        // Truncated, not rounded: 14 sp at a scaled density of 2.75 is 38.5 px, which becomes 38.
        return (int) android.util.TypedValue.applyDimension(android.util.TypedValue.COMPLEX_UNIT_SP, sp, resources.getDisplayMetrics());
    }

    /** Runs SQLite's quick_check on the dictionary database and logs a damaged result. */
    public static void checkDatabaseIntegrity(Context context) {
        DatabaseHelper db = getDatabase(context);
        if (db == null) return;
        // quick_check returns a single "ok" row for a healthy file and otherwise rows describing
        // problems; only the first row is logged.
        android.database.Cursor c = db.rawQuery("PRAGMA quick_check");
        if (c == null) return;
        if (c.moveToFirst() && !"ok".equalsIgnoreCase(c.getString(0))) {
            android.util.Log.w("DictionaryUtils", "database integrity: " + c.getString(0));
        }
        c.close();
    }

    /**
     * Suggestion SQL: words (isEnglish) or meanings starting with q in table, in the order of the
     * suggestion type (0 as found, 1 alphabetical, 2 shortest first), at most limit rows; its
     * arguments are {@link #searchQueryArgs}.
     */
    public static String buildSearchQuery(int type, int limit, String q, String table, boolean isEnglish) {
        String column = isEnglish ? "word" : "meaning";
        // Type 0 has no ORDER BY, so rows come in SQLite's scan order.
        String order = type == 1 ? " order by " + column : type == 2 ? " order by length(" + column + ")" : "";
        // The prefix and limit are bound as arguments; only the column and table names are pasted
        // into the SQL.
        return "select distinct " + column + " from " + table + " where " + column + " like ?" + order + " limit cast(? as integer)";
    }

    /** The ? arguments of {@link #buildSearchQuery}: the prefix pattern of q and the row limit. */
    public static String[] searchQueryArgs(String q, int limit) {
        // ("wal", 20) gives {"wal%", "20"}; SQLite's like ignores ASCII case, so "Walk" is
        // suggested too.
        return new String[]{q + "%", String.valueOf(limit)};
    }

    /**
     * Full details of the word: in the sheet of a BottomSheetActivity, else the word and its meaning
     * in a full-screen dialog (an overlay window outside an activity).
     */
    public static void showFullScreenDialog(Context context, WordPair pair) {
        if (pair == null) return;
        // A BottomSheetActivity shows the pair in its own sheet instead of a dialog.
        if (context instanceof BottomSheetActivity) {
            ((BottomSheetActivity) context).showFullScreenDialog(pair);
            return;
        }
        android.app.Dialog dialog = new android.app.Dialog(context, android.R.style.Theme_DeviceDefault_NoActionBar_Fullscreen);
        android.widget.TextView text = new android.widget.TextView(context);
        int pad = dpToPx(context.getResources(), 16);
        text.setPadding(pad, pad, pad, pad);
        // 22 in sp, the default unit of setTextSize.
        text.setTextSize(22);
        text.setText(pair.english + "\n\n" + (pair.meaning == null ? "" : pair.meaning));
        // A tap anywhere on the text closes the dialog.
        text.setOnClickListener(v -> dialog.dismiss());
        android.widget.ScrollView scroll = new android.widget.ScrollView(context);
        scroll.addView(text);
        dialog.setContentView(scroll);
        // Outside an activity, API 26+ shows the dialog as an application overlay window, which
        // needs the draw-over-other-apps permission.
        if (!(context instanceof android.app.Activity) && dialog.getWindow() != null && Build.VERSION.SDK_INT >= 26) {
            dialog.getWindow().setType(android.view.WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
        }
        dialog.show();
    }

    /**
     * Gives the adapter the detail groups of getWordDetails (0 translation, 1 English, 2 synonyms,
     * 3 antonyms) as its source rows in the "b57" order, leaving out the groups turned off in the
     * display settings (K22 English, b59 synonyms, b58 antonyms); loadItems then shows them within
     * the per-type limits (K18-K21, k32, k33), each cut run followed by "Show More...".
     */
    public static void removeDisabledGroups(HashMap groups, adapter.WordListAdapter3 adapter, Context context) {
        // Called with null first, then once per shown group in b57 order.
        adapter.setSourceItems(null);
        // b57 lists group numbers joined by ":", e.g. "1:0:3:2" puts the English senses first; a
        // part that is not a number throws.
        for (String key : Prefs.getString(context, "b57", "0:1:2:3").split(":")) {
            int group = Integer.parseInt(key.trim());
            // Group 0 (translation) is always shown; the three prefs default to true.
            if (group == 1 && !Prefs.getBoolean(context, "K22", true)
                    || group == 2 && !Prefs.getBoolean(context, "b59", true)
                    || group == 3 && !Prefs.getBoolean(context, "b58", true)) {
                continue;
            }
            ArrayList list = (ArrayList) groups.get(group);
            // Numbers with no group in the map, such as 4, are skipped.
            if (list == null) {
                continue;
            }
            adapter.setSourceItems(list);
        }
        // loadItems runs once, after all groups are handed over.
        adapter.loadItems();
    }

    /** Column 0 of every row of the query (e.g. the category names for the add-word sheet). */
    public static ArrayList<String> queryStringList(DatabaseHelper db, String sql) {
        return strings(db, sql);
    }

    /** The screen settings every list screen applies once its views exist: keep-screen-on and orientation prefs. */
    public static void prepareActivity(Activity activity) {
        // Both settings are read from prefs on each call, so calling again applies changed
        // settings.
        keepScreenOn(activity);
        applyOrientation(activity);
    }

    /** The words the user added or edited (add_update != -1), one "word : meaning" line each, for a support email. */
    public static String buildWordsExport(DatabaseHelper db) {
        StringBuilder out = new StringBuilder();
        // A null database gives an empty export; rows come sorted by word.
        if (db == null) return "";
        Cursor c = db.query("select word,meaning from words where add_update!=-1 order by word");
        if (c == null) return "";
        try {
            while (c.moveToNext()) {
                out.append(c.getString(0)).append(" : ").append(c.getString(1)).append('\n');
            }
        } finally {
            c.close();
        }
        return out.toString();
    }

    /**
     * One subtitle line with each dictionary word followed by its meaning in brackets: words of
     * at least minLength letters, meanings cached in cache. A word already in seen is annotated
     * again only when repeatDuplicates is set; seen collects the annotated words.
     */
    public static String translateLine(String line, DatabaseHelper db, ArrayList seen, int minLength,
                                       HashMap cache, boolean repeatDuplicates) {
        StringBuilder out = new StringBuilder();
        // Words are runs of letters and apostrophes; spaces, digits and punctuation are copied
        // unchanged.
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("[\\p{L}']+").matcher(line);
        int last = 0;
        while (m.find()) {
            String word = m.group();
            out.append(line, last, m.end());
            last = m.end();
            // Short words are copied but not looked up.
            if (word.length() < minLength) continue;
            String key = word.toLowerCase();
            // Without repeatDuplicates, a word already in seen is left without a meaning.
            if (!repeatDuplicates && seen.contains(key)) continue;
            String meaning;
            if (cache.containsKey(key)) {
                meaning = (String) cache.get(key);
            } else {
                meaning = findMeaningForWord(db, word);
                // Misses are cached as null too, so a word without a meaning is looked up only
                // once.
                cache.put(key, meaning);
            }
            if (meaning != null && !meaning.isEmpty()) {
                out.append(" (").append(meaning).append(')');
                // seen gains a word only when it got a meaning.
                if (!seen.contains(key)) seen.add(key);
            }
        }
        // Appends the text after the last word.
        out.append(line.substring(last));
        return out.toString();
    }

    /** Column 0 of the first row of {@code sql}, or null (no row, or no database). */
    public static String queryFirstString(DatabaseHelper db, String sql) {
        return db == null ? null : firstString(db, sql);
    }

    /** The usertbl id of a player name (null means "NoName"), adding the player when new. */
    public static int getOrInsertUserId(DatabaseHelper db, Context context, String name) {
        // Null and blank names share the "NoName" player; other names are trimmed first.
        String player = name == null || name.trim().isEmpty() ? "NoName" : name.trim();
        String id = firstString(db, "select _id from usertbl where name=? limit 1", player);
        if (id != null) return Integer.parseInt(id);
        ContentValues values = new ContentValues();
        values.put("name", player);
        // The new row id from db.insert becomes the player's id.
        return (int) db.insert("usertbl", values);
    }

    /**
     * MCQ questions (ArrayList of Selection with four options each) for words from the chosen source
     * only (k107: 0 log view, 1 history, 2 favourites, other values the whole dictionary; a short
     * source gives fewer questions): counts.primaryCount meaning questions, secondaryCount synonym and
     * tertiaryCount antonym questions (from wn_sense; a word without any becomes a meaning question),
     * remainderCount meaning questions.
     */
    public static ArrayList getQuestions(DatabaseHelper db, Context context, int source, app.dictionary.ItemDistributor counts) {
        // Twice as many words as questions are drawn, so words that cannot make a question can be
        // passed over.
        int total = counts.total();
        // Indexed by source: 0 log, 1 history, 2 favourites; any other value uses the whole
        // dictionary.
        String[] tables = {"wn_word_of_day", "wn_history_new", "wn_lwp_new"};
        ArrayList<String> words = new ArrayList<>();
        // distinct, so a word listed twice is not asked twice.
        if (source >= 0 && source < tables.length) {
            words.addAll(strings(db, "select distinct word from " + tables[source] + " order by random() limit cast(? as integer)",
                    String.valueOf(total * 2)));
        } else {
            words.addAll(strings(db, "select word from words where meaning!='' order by random() limit cast(? as integer)",
                    String.valueOf(total * 2)));
        }
        ArrayList<Selection> questions = new ArrayList<>();
        int[] kinds = {counts.primaryCount, counts.secondaryCount, counts.tertiaryCount, counts.remainderCount};
        int next = 0;
        for (int kind = 0; kind < kinds.length; kind++) {
            // next only moves forward, so each word is used for at most one question; once words
            // run out, the remaining kinds get fewer questions.
            for (int n = 0; n < kinds[kind] && next < words.size(); next++) {
                Selection q = question(db, words.get(next), kind);
                // A synonym or antonym miss retries as a meaning question on the same word.
                if (q == null && (kind == 1 || kind == 2)) q = question(db, words.get(next), 0);
                if (q != null) {
                    questions.add(q);
                    n++;
                }
            }
        }
        return questions;
    }

    /** One question about word: kind 1 synonym, 2 antonym, else meaning; null when it can't be made. */
    private static Selection question(DatabaseHelper db, String word, int kind) {
        String answer;
        String title;
        ArrayList<String> wrong;
        if (kind == 1 || kind == 2) {
            // Only the first sense with a non-empty list counts.
            ArrayList<String> related = strings(db, "select " + (kind == 1 ? "synonyms" : "antonyms")
                    + " from wn_sense where word in (?,?,?) and " + (kind == 1 ? "synonyms" : "antonyms") + "!=''", forms(word));
            if (related.isEmpty() || split(related.get(0)).isEmpty()) return null;
            // The first related word is the answer.
            answer = split(related.get(0)).get(0);
            title = (kind == 1 ? "Synonym of " : "Antonym of ") + word;
            // Wrong options are three random dictionary words other than the word and the answer.
            wrong = strings(db, "select word from words where word!=? and word!=? order by random() limit 3", word, answer);
        } else {
            answer = findMeaningForWord(db, word);
            if (answer == null || answer.isEmpty()) return null;
            title = word;
            // Three random other meanings serve as the wrong options.
            wrong = strings(db, "select meaning from words where meaning!='' and meaning!=? order by random() limit 3", answer);
        }
        // Fewer than three wrong options, as in a tiny dictionary, means no question.
        if (wrong.size() < 3) return null;
        ArrayList<String> options = new ArrayList<>(wrong);
        options.add(answer);
        // Shuffled, so the answer's position is found afterwards with indexOf.
        Collections.shuffle(options);
        ArrayList<Token> tokens = new ArrayList<>();
        for (String o : options) tokens.add(new Token(o));
        // The correct index sits in a one-element array, e.g. {2} when the answer landed third.
        return new Selection(title, tokens, new int[]{options.indexOf(answer)});
    }

    /** A missed MCQ word goes (back) to the top of the history so it is met again. */
    public static void recordWrongAnswer(Selection selection, DatabaseHelper db) {
        // Strips the synonym or antonym prefix to get the word; meaning questions already use the
        // word as title.
        String word = selection.title.replaceFirst("^(Synonym|Antonym) of ", "");
        ContentValues values = new ContentValues();
        values.put("ins_time", System.currentTimeMillis());
        // Existing rows of the word in any session get the new time; otherwise one row is added
        // with its meaning.
        if (sqlite(db).update("wn_history_new", values, "word=?", new String[]{word}) == 0) {
            values.put("word", word);
            values.put("b_meaning", findMeaningForWord(db, word));
            db.insert("wn_history_new", values);
        }
    }

    /** Up to three English definitions of the word (wn_sense glosses) joined by "; ", or null. */
    public static String findWordDetails(DatabaseHelper db, String word) {
        // Unlike getWordMeaning, ordered by part of speech and row order and skipping empty
        // glosses.
        ArrayList<String> glosses = strings(db, "select gloss from wn_sense where word in (?,?,?) and gloss!='' order by pos,rowid limit 3",
                forms(word));
        return glosses.isEmpty() ? null : String.join("; ", glosses);
    }

}
