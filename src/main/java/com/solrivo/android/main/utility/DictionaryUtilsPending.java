package com.solrivo.android.main.utility;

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
import adapter.WordListAdapter3;
import com.solrivo.android.main.activity.BottomSheetActivity;

/**
 * Two members of DictionaryUtils that wait for BottomSheetActivity and WordListAdapter3 to compile;
 * they move into DictionaryUtils (and this file goes) when those come into the build.
 */
final class DictionaryUtilsPending {

    /** Full details of the word: in the sheet of a BottomSheetActivity, else in ShareActivity. */
    public static void showFullScreenDialog(Context context, WordPair pair) {
        if (context instanceof BottomSheetActivity) {
            ((BottomSheetActivity) context).showFullScreenDialog(pair);
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND).setClassName(context, SHARE_ACTIVITY)
                .setType("text/plain").putExtra(Intent.EXTRA_TEXT, pair.english);
        startActivity(context, intent);
    }

    /**
     * Puts the word-detail groups on the adapter in the user's order (pref b57), leaving out the
     * groups turned off: the map holds each group's rows, header first, under 0 translation,
     * 1 English (K22), 2 synonyms (K16) and 3 antonyms (K17).
     */
    public static void removeDisabledGroups(Map groups, WordListAdapter3 adapter, Context context) {
        boolean[] enabled = {true, Prefs.getBoolean(context, "K22", true), Prefs.getBoolean(context, "K16", true),
                Prefs.getBoolean(context, "K17", true)};
        String order = Prefs.getString(context, "b57", "0:1:2:3");
        ArrayList rows = new ArrayList();
        for (String part : (order == null || order.isEmpty() ? "0:1:2:3" : order).split(":")) {
            int group = Integer.parseInt(part.trim());
            Object list = groups == null ? null : groups.get(group);
            if (enabled[group] && list instanceof List) {
                rows.addAll((List) list);
            }
        }
        if (adapter.sourceItems != null) {
            adapter.sourceItems.clear();
        }
        adapter.setSourceItems(rows);
        adapter.loadItems();
    }
}
