/*
 * Draws a dictionary word, its short meaning and paged details onto a live wallpaper surface,
 * stepping through words read from a database table or from a built-in array. loadNextWord picks
 * the word at wordIndex, loadMeaning turns its entry into meaningTokens and tokens, and draw lays
 * out the title, the centered meaning and as many detail tokens as fit from pageStart, recording
 * where it stopped in pageEnd. nextPage and previousPage move between pages through pageStarts and
 * roll over to the next or previous word at either end. Taps on the title arrows and horizontal
 * flings start DeferredAction objects on new threads, while refresh keeps at most one autoAdvance
 * queued on the main-looper handler. The current word is saved under "K13" when the engine is
 * hidden or destroyed, and loadPreferences reads it back.
 */
package app.settings;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.service.wallpaper.WallpaperService;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import androidx.recyclerview.widget.s0_2;

import com.bddroid.android.somali.R;
import com.solrivo.android.main.dynamic.LiveService;
import com.solrivo.android.main.utility.AppSettings;
import com.solrivo.android.main.utility.DictionaryUtils;
import com.solrivo.android.main.utility.Prefs;

import database.DatabaseHelper;

import app.dictionary.ExtendedSearchPair;
import app.dictionary.ItemList;
import app.dictionary.NumberedPair;
import app.dictionary.SearchPair;
import app.dictionary.TypedItem;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

public final class WallpaperEngine extends WallpaperService.Engine implements GestureDetector.OnGestureListener {
    public final GestureDetector gestureDetector;
    // Tokens of the word details, drawn line by line in pages
    public final ArrayList<String> tokens;
    // Tokens of the short meaning, drawn centered below the title
    public final ArrayList<String> meaningTokens;
    /**
     * Set by onVisibilityChanged and cleared in onSurfaceDestroyed; refresh only queues the next
     * automatic advance while this is true.
     */
    public boolean visible;
    /**
     * Baseline y of the title row, in pixels: the stored preference value times ten. onDown also
     * uses it as the center of the arrow hit band.
     */
    public int topMargin;
    /**
     * Space in pixels kept free at the bottom (preference times ten); draw starts a new page once
     * a line's baseline would fall below height minus this value.
     */
    public int bottomMargin;
    /**
     * Height of the tallest letter at textSize, set by measureLineHeight, and used as the step
     * between every drawn line.
     */
    public int lineHeight;
    public int k5Value;
    public int k24Value;
    public int k7Value;
    public int k6Value;
    public boolean showDetails;
    public boolean showDescription;
    public boolean showSynonyms;
    public boolean showAntonyms;
    /**
     * Index in tokens of the first token drawn on the current page; loadMeaning resets it to 0 for
     * each new word.
     */
    public int pageStart;
    /**
     * Index of the first token that did not fit on the page, or the last index when the page holds
     * the rest of the list; nextPage compares it with tokens.size() - 1.
     */
    public int pageEnd;
    /**
     * Position of the current page; pageStarts.get(k) holds the start of page k for every page
     * already left going forward.
     */
    public int pageIndex;
    // Start index of every page shown so far, used to page back
    public ArrayList<Integer> pageStarts;
    /**
     * Width of the right arrow bitmap, stored during draw so onDown can size both arrow hit zones.
     */
    public int arrowWidth;
    /**
     * Refreshed from the surface frame on every draw; stays 0 until the first draw, which makes
     * the right hit zone in onDown start at a negative x.
     */
    public int surfaceWidth;
    public final LiveService service;
    public final Handler handler;
    public int backgroundColor;
    public int textColor;
    public int titleColor;
    public String word;
    /**
     * Delay in milliseconds between automatic advances; loadPreferences reads it in seconds and
     * multiplies by 1000, so the default 10 gives the 10000 set here.
     */
    public int interval;
    /**
     * Row offset of the current word in the query. -1 tells loadNextWord to count the rows and
     * start from the last one.
     */
    public int wordIndex;
    public boolean screenOn;
    public boolean eachInterval;
    public boolean swiping;
    public final SettingsListener preferenceListener;
    /**
     * Reset by loadMeaning and set once meaning text exists or once draw has inserted the "Sorry"
     * tokens, so those tokens are added at most once per word.
     */
    public boolean hasMeaning;
    /**
     * Queued on the handler by refresh and removed before each redraw, on hide and on destroy, so
     * no more than one automatic advance is ever pending.
     */
    public final DeferredAction autoAdvance;
    /**
     * A null name makes queryWord read the built-in Prefs.wordTable. "words" selects the
     * special-word query, and any other name selects the ins_time range query.
     */
    public String tableName;
    public final s0_2 backgroundLoader;
    public int textSize;
    public boolean useBackgroundImage;
    public final Paint meaningPaint;
    public final Paint textPaint;
    public final Paint titlePaint;

    public WallpaperEngine(LiveService liveService) {
        // Engine is an inner class of WallpaperService, so its superclass constructor has to be
        // invoked through the enclosing LiveService instance.
        liveService.super();
        this.service = liveService;
        this.handler = new Handler(Looper.getMainLooper());
        this.backgroundColor = Color.BLACK;
        this.textColor = Color.WHITE;
        this.titleColor = Color.WHITE;
        this.word = "";
        this.interval = 10000;
        // Starting at -1 makes the first loadNextWord count the rows and begin at the last word.
        this.wordIndex = -1;
        this.screenOn = false;
        this.eachInterval = true;
        this.swiping = true;
        this.preferenceListener = new SettingsListener(this);
        this.hasMeaning = false;
        this.autoAdvance = new DeferredAction(this, 0);
        this.tableName = DictionaryUtils.getWordTableName(liveService.getApplicationContext());
        this.backgroundLoader = new s0_2(liveService.getApplicationContext());
        this.textSize = Prefs.getInt(liveService.getApplicationContext(), DictionaryUtils.computeFittingTextSize(liveService.getApplicationContext(), "destroy completely; damage irreparably;destroy"), "K12");
        this.useBackgroundImage = Prefs.getBoolean(liveService.getApplicationContext(), "k31", Prefs.getDefaultFlag(liveService.getApplicationContext()));
        this.meaningPaint = new Paint();
        this.textPaint = new Paint();
        this.titlePaint = new Paint();
        // The listener is registered before the preferences are read, so a change made after this
        // line is still reported to it.
        PreferenceManager.getDefaultSharedPreferences(liveService.getApplicationContext()).registerOnSharedPreferenceChangeListener(this.preferenceListener);
        this.gestureDetector = new GestureDetector(liveService, this);
        this.tokens = new ArrayList<>();
        this.meaningTokens = new ArrayList<>();
        // Preferences are read before the paints are configured so the paints take the stored
        // colors and text size, not the defaults assigned above.
        loadPreferences();
        this.textPaint.setColor(this.textColor);
        this.meaningPaint.setColor(this.textColor);
        this.textPaint.setTextSize(this.textSize);
        this.meaningPaint.setTextSize(this.textSize);
        this.titlePaint.setTextSize(this.textSize);
        this.titlePaint.setColor(this.titleColor);
        // Runs after textSize is final so that the line spacing matches the paints.
        measureLineHeight();
    }

    /**
     * Appends each item and puts ", " between items but not after the last, so ["a","b","c"] adds
     * a, ", ", b, ", ", c to tokens.
     */
    public final void addJoined(List<String> list) {
        for (int i = 0; i < list.size(); i++) {
            this.tokens.add(list.get(i));
            if (i < list.size() - 1) {
                this.tokens.add(", ");
            }
        }
    }

    /**
     * Splits on whitespace runs and puts a single " " token between words, so "big  red dog" adds
     * big, " ", red, " ", dog. Null input adds nothing.
     */
    public final void addWords(String str) {
        if (str == null) return;
        String[] split = str.split("\\s+");
        if (split != null && split.length > 0) {
            try {
                for (int i = 0; i < split.length; i++) {
                    split[i] = split[i].trim();
                    this.tokens.add(split[i]);
                    if (i < split.length - 1) {
                        this.tokens.add(" ");
                    }
                }
            } catch (IndexOutOfBoundsException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * If tokens remain after pageEnd, the current page start is recorded and the page moves
     * forward. Otherwise the next word is loaded. Example: 40 tokens with pageEnd 18 gives
     * pageStarts [0], pageStart 18, pageIndex 1.
     */
    public final void nextPage() {
        if (this.tokens == null || this.pageStarts == null) return;
        if (this.tokens.size() - 1 > this.pageEnd) {
            // The start is recorded only the first time a page is left going forward; on a return
            // visit the list already holds it at pageIndex.
            if (this.pageIndex == this.pageStarts.size()) {
                this.pageStarts.add(Integer.valueOf(this.pageStart));
            }
            // pageEnd is the first token that did not fit, so the next page begins with exactly
            // that token.
            this.pageStart = this.pageEnd;
            this.pageIndex++;
            draw();
            return;
        }
        // On the last page the tokens are cleared and the next word is loaded; refresh then draws
        // it and restarts the interval timer.
        this.tokens.clear();
        this.wordIndex++;
        loadNextWord();
        refresh();
    }

    /**
     * Goes back by restoring the start of the previous page from pageStarts. From the first page
     * it steps to the previous word instead; wordIndex can then reach -1, which makes loadNextWord
     * wrap to the last word.
     */
    public final void previousPage() {
        if (this.pageStart > 0) {
            this.pageIndex--;
            this.pageStart = this.pageStarts.get(this.pageIndex).intValue();
            draw();
            return;
        }
        this.tokens.clear();
        this.wordIndex--;
        loadNextWord();
        refresh();
    }

    /**
     * Cancels any queued advance before drawing, then queues one again only when the automatic
     * advance is enabled and the wallpaper is visible, so at most one is pending.
     */
    public final void refresh() {
        this.handler.removeCallbacks(this.autoAdvance);
        draw();
        if (!this.eachInterval) return;
        if (this.visible) {
            this.handler.postDelayed(this.autoAdvance, this.interval);
        }
    }

    public final void draw() {
        SurfaceHolder surfaceHolder;
        Canvas lockCanvas;
        try {
            // pageStarts stays null until loadMeaning completes with a non-empty word and an open
            // database, so draw keeps retrying the load until then.
            if (this.pageStarts == null) {
                loadMeaning();
            }
            surfaceHolder = getSurfaceHolder();
            Rect surfaceFrame = surfaceHolder.getSurfaceFrame();
            this.surfaceWidth = surfaceFrame.width();
            int height = surfaceFrame.height();
            lockCanvas = null;
            try {
                lockCanvas = surfaceHolder.lockCanvas();
                if (lockCanvas != null) {
                    lockCanvas.save();
                    if (this.useBackgroundImage) {
                        try {
                            // If drawing the loader's result throws, the plain background color is
                            // drawn instead.
                            lockCanvas.drawBitmap(this.backgroundLoader.b(height), 0.0f, 0.0f, this.titlePaint);
                        } catch (Exception e) {
                            lockCanvas.drawColor(this.backgroundColor);
                        }
                    } else {
                        lockCanvas.drawColor(this.backgroundColor);
                    }
                    if (this.surfaceWidth > 0) {
                        // Worked out before the meaning block, which sets it back to 0 when there
                        // is a meaning, so centering only applies to detail text shown without a
                        // meaning line.
                        int centerOffset = centerOffset();
                        int y = this.topMargin;
                        String currentWord = this.word;
                        // With no word, the detail area shows the service's description split on
                        // spaces, each part keeping a trailing space.
                        if (currentWord == null || currentWord.isEmpty()) {
                            this.tokens.clear();
                            for (String part : LiveService.describeCurrentWord(this.service).split(" ")) {
                                this.tokens.add(part + " ");
                            }
                        } else if (!this.hasMeaning) {
                            try {
                                this.tokens.add(0, "Sorry, ");
                                this.tokens.add(1, "Could not ");
                                this.tokens.add(2, "find ");
                                this.tokens.add(3, "meaning");
                                this.hasMeaning = true;
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        String title = this.word;
                        if (title != null && !title.isEmpty()) {
                            // The title is measured with textPaint but drawn with titlePaint; both
                            // paints get the same text size in the constructor.
                            int measureText = (int) this.textPaint.measureText(this.word);
                            lockCanvas.drawText(this.word, (this.surfaceWidth - measureText) / 2, y, this.titlePaint);
                            int dpToPx = DictionaryUtils.dpToPx(this.service.getResources(), 5);
                            Drawable drawableLeft = this.service.getResources().getDrawable(R.drawable.double_left);
                            Bitmap bitmapLeft = DictionaryUtils.drawableToBitmap(drawableLeft);
                            // Each arrow sits 5dp from its screen edge, with its bottom on the
                            // title baseline.
                            lockCanvas.drawBitmap(bitmapLeft, dpToPx, y - bitmapLeft.getHeight(), this.titlePaint);
                            Drawable drawableRight = this.service.getResources().getDrawable(R.drawable.double_right);
                            Bitmap bitmapRight = DictionaryUtils.drawableToBitmap(drawableRight);
                            this.arrowWidth = bitmapRight.getWidth();
                            lockCanvas.drawBitmap(bitmapRight, (this.surfaceWidth - dpToPx) - this.arrowWidth, y - bitmapRight.getHeight(), this.titlePaint);
                            y += this.lineHeight;
                        }
                        // The meaning tokens are measured first so the block can be centered.
                        // Example: a width of 1000 and tokens totalling 600 give startX 200, and
                        // wider text starts at 0.
                        ArrayList<String> meaningList = this.meaningTokens;
                        if (meaningList != null && meaningList.size() > 0) {
                            int meaningY = y;
                            int index = 0;
                            int totalWidth = 0;
                            while (true) {
                                int size = this.meaningTokens.size();
                                Paint paint = this.meaningPaint;
                                if (index < size) {
                                    try {
                                        totalWidth = (int) (totalWidth + paint.measureText(this.meaningTokens.get(index)));
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    index++;
                                } else {
                                    int width = this.surfaceWidth;
                                    int startX;
                                    if (totalWidth <= width) {
                                        startX = (width - totalWidth) / 2;
                                    } else {
                                        startX = 0;
                                    }
                                    int x = startX;
                                    try {
                                        for (int i = 0; i < this.meaningTokens.size(); i++) {
                                            if (this.meaningTokens.get(i) != null && !this.meaningTokens.get(i).equals("")) {
                                                // A token that would pass the right edge moves to a
                                                // new line that starts at startX again, so wrapped
                                                // meaning lines keep the first line's indent.
                                                if (x + paint.measureText(this.meaningTokens.get(i)) > this.surfaceWidth) {
                                                    meaningY += this.lineHeight;
                                                    x = startX;
                                                }
                                                lockCanvas.drawText(this.meaningTokens.get(i), x, meaningY, paint);
                                                x = (int) (x + paint.measureText(this.meaningTokens.get(i)));
                                            }
                                        }
                                    } catch (IndexOutOfBoundsException e) {
                                        e.printStackTrace();
                                    }
                                    // Detail text begins one line below the last meaning line, at
                                    // the left edge.
                                    y = meaningY + this.lineHeight;
                                    centerOffset = 0;
                                    break;
                                }
                            }
                        }
                        // Lays out tokens from pageStart on. A token wraps when it would overflow
                        // the width or when it starts with '\n'. Newline tokens are never drawn,
                        // and "\n\n" moves down only one line because only its first character is
                        // checked.
                        int size = this.tokens.size();
                        int index = this.pageStart;
                        int lineY = y;
                        int lineX = centerOffset;
                        while (index < size) {
                            String token;
                            try {
                                token = this.tokens.get(index);
                            } catch (Exception ignored) {
                                index++;
                                continue;
                            }
                            if (token != null && token.length() != 0) {
                                if (lineX + this.textPaint.measureText(token) > this.surfaceWidth || token.charAt(0) == '\n') {
                                    lineY += this.lineHeight;
                                    // The first line that would fall below height minus
                                    // bottomMargin ends the page. Its token index becomes pageEnd,
                                    // and nextPage resumes from that index.
                                    if (lineY > height - this.bottomMargin) {
                                        this.pageEnd = index;
                                        break;
                                    }
                                    // Wrapped lines start at x 0, even when the first line used
                                    // centerOffset.
                                    lineX = 0;
                                }
                                if (token.charAt(0) != '\n') {
                                    lockCanvas.drawText(token, lineX, lineY, this.textPaint);
                                    lineX = (int) (lineX + this.textPaint.measureText(token));
                                }
                            }
                            index++;
                        }
                        // If every remaining token fit, pageEnd becomes the last index, so
                        // nextPage moves on to the next word.
                        if (index == size) {
                            this.pageEnd = index - 1;
                        }
                        // If the token list holds the token "No <word source title> word ", it is
                        // cleared once drawn.
                        if (this.tokens.contains("No " + DictionaryUtils.getWordSourceTitle(this.service.getApplicationContext()) + " " + "word ")) {
                            this.tokens.clear();
                        }
                    }
                    if (lockCanvas == null) {
                        return;
                    }
                } else if (lockCanvas == null) {
                    return;
                }
                try {
                    surfaceHolder.unlockCanvasAndPost(lockCanvas);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } catch (Throwable th) {
                if (lockCanvas != null) {
                    try {
                        surfaceHolder.unlockCanvasAndPost(lockCanvas);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                throw th;
            }
        } catch (Throwable th2) {
            throw th2;
        }
    }

    /**
     * Takes the tallest bounds height among the single letters A to Z and a to z at textSize. It
     * only ever raises lineHeight, because each letter is compared with the value already stored.
     */
    public final void measureLineHeight() {
        Rect rect;
        Paint paint = new Paint(65);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(this.textSize);
        for (int i = 65; i < 91; i++) {
            rect = new Rect();
            paint.getTextBounds(Character.toString((char) i), 0, 1, rect);
            if (rect.height() > this.lineHeight) {
                this.lineHeight = rect.height();
            }
        }
        for (int i = 97; i < 123; i++) {
            rect = new Rect();
            paint.getTextBounds(Character.toString((char) i), 0, 1, rect);
            if (rect.height() > this.lineHeight) {
                this.lineHeight = rect.height();
            }
        }
    }

    /**
     * Returns the left offset that centers short detail text. It is 0 when tokens is empty, when
     * there are more than 15 tokens, or when the joined text is wider than the surface. Example: a
     * width of 1000 and text measuring 400 give 300.
     */
    public final int centerOffset() {
        if (this.tokens == null || this.tokens.size() == 0) return 0;
        StringBuilder sb = new StringBuilder();
        if (this.tokens.size() > 15) {
            return 0;
        }
        for (int i = 0; i < this.tokens.size(); i++) {
            sb.append(this.tokens.get(i));
            sb.append(" ");
        }
        // Tokens are joined with an extra space each and then trimmed, so the width is measured on
        // a spaced-out version of the text.
        StringBuilder str = new StringBuilder(sb.toString().trim());
        if (this.meaningPaint.measureText(str.toString()) <= this.surfaceWidth) {
            return (int) (this.surfaceWidth - this.textPaint.measureText(str.toString())) / 2;
        }
        return 0;
    }

    /**
     * Returns the word at offset wordIndex from the selected source, or null when no row exists
     * there; callers use null to wrap back to offset 0. The cursor is closed on every database
     * path.
     */
    public final String queryWord(DatabaseHelper db, long fromTime, long toTime) {
        Cursor cursor;
        if (this.tableName == null) {
            // The built-in array is indexed directly, and any index of 1168 or more wraps to 0.
            if (this.wordIndex >= 1168) {
                this.wordIndex = 0;
            }
            return Prefs.wordTable[this.wordIndex][0];
        }
        if (this.tableName.equals("words")) {
            // The "words" table takes one row at offset wordIndex from the special words that have
            // a meaning, in random order.
            cursor = db.query("SELECT word FROM words where speciality ='1' and meaning!='' ORDER BY RANDOM() LIMIT  " + this.wordIndex + ",1");
        } else {
            StringBuilder augmentedSelect = new StringBuilder();
            augmentedSelect.append("ins_time");

            augmentedSelect.append(">=");
            augmentedSelect.append(fromTime);
            augmentedSelect.append(" and ");
            augmentedSelect.append("ins_time");
            augmentedSelect.append("<=");
            augmentedSelect.append(toTime);

            // Other tables are limited to rows whose ins_time lies in the inclusive range
            // [fromTime, toTime], sorted by the clause built from the stored "b14" setting.
            cursor = db.query("select " + "word" + " from " + this.tableName + " where " + augmentedSelect + " order by " + DictionaryUtils.sortOrderClause(Prefs.getInt(this.service.getApplicationContext(), 0, "b14")) + " limit " + this.wordIndex + ",1");
        }
        String result = cursor != null && cursor.moveToFirst() ? cursor.getString(cursor.getColumnIndex("word")) : null;
        if (cursor != null) {
            cursor.close();
        }
        return result;
    }

    /**
     * Reads every display and timing setting. It does not touch the paints or lineHeight, so the
     * constructor applies these values to the paints after calling it.
     */
    public final void loadPreferences() {
        Context context = this.service;
        this.swiping = Prefs.getBoolean(context.getApplicationContext(), "swiping", true);
        this.screenOn = Prefs.getBoolean(context.getApplicationContext(), "screenon", false);
        this.eachInterval = Prefs.getBoolean(context.getApplicationContext(), "eachinterval", true);
        this.textSize = Prefs.getInt(context.getApplicationContext(), DictionaryUtils.computeFittingTextSize(context.getApplicationContext(), "destroy completely; damage irreparably;destroy"), "K12");
        this.topMargin = Prefs.getInt(context.getApplicationContext(), Prefs.getDefaultInterval(context.getApplicationContext()), "K8") * 10;
        // The bottom margin defaults to 2, which gives 20 pixels.
        this.bottomMargin = Prefs.getInt(context.getApplicationContext(), 2, "K9") * 10;
        this.backgroundColor = Prefs.getInt(context.getApplicationContext(), Color.BLACK, "K10");
        this.textColor = Prefs.getInt(context.getApplicationContext(), Color.WHITE, "K11");
        this.titleColor = Prefs.getInt(context.getApplicationContext(), Color.WHITE, "k39");
        this.showDetails = Prefs.getBoolean(context.getApplicationContext(), "K4", false);
        this.showDescription = Prefs.getBoolean(context.getApplicationContext(), "K1", false);
        this.showSynonyms = Prefs.getBoolean(context.getApplicationContext(), "K2", false);
        this.showAntonyms = Prefs.getBoolean(context.getApplicationContext(), "K3", false);
        Prefs.getInt(context.getApplicationContext(), 8, "k34");
        Prefs.getInt(context.getApplicationContext(), 8, "k35");
        // Each of these four values defaults to 5, and a stored 0 is replaced by 50.
        this.k24Value = Prefs.getInt(context.getApplicationContext(), 5, "K24");
        if (this.k24Value == 0) {
            this.k24Value = 50;
        }
        this.k5Value = Prefs.getInt(context.getApplicationContext(), 5, "K5");
        if (this.k5Value == 0) {
            this.k5Value = 50;
        }
        this.k7Value = Prefs.getInt(context.getApplicationContext(), 5, "K7");
        if (this.k7Value == 0) {
            this.k7Value = 50;
        }
        this.k6Value = Prefs.getInt(context.getApplicationContext(), 5, "K6");
        if (this.k6Value == 0) {
            this.k6Value = 50;
        }
        // Restores the word saved under "K13" by onVisibilityChanged and onSurfaceDestroyed.
        this.word = Prefs.getString(context.getApplicationContext(), "K13", "");
        this.interval = Prefs.getInt(context.getApplicationContext(), 10, "timetotal") * 1000;
    }

    /**
     * Rebuilds meaningTokens and tokens for the current word and resets the paging state. With an
     * empty word only tokens is cleared. If the database cannot be opened it returns before
     * anything changes, leaving pageStarts as it was.
     */
    public final void loadMeaning() {
        this.pageStart = 0;
        this.hasMeaning = false;
        String str = this.word;
        if (str != null && !str.isEmpty()) {
            Context context = this.service;
            DatabaseHelper database = DictionaryUtils.openDatabase(context.getApplicationContext());
            if (database == null) {
                return;
            }
            this.meaningTokens.clear();
            this.tokens.clear();
            if (this.pageStarts == null) {
                this.pageStarts = new ArrayList<>();
            }
            this.pageStarts.clear();
            this.pageIndex = 0;
            // A missing entry returns with both token lists already empty and hasMeaning false, so
            // draw shows the "Sorry" tokens.
            ExtendedSearchPair entry = DictionaryUtils.findWordEntry(database, this.word, true);
            if (entry == null) {
                return;
            }
            if (entry.top != null) {
                this.hasMeaning = true;
                // " ," is joined to "," before splitting so commas stay on the word before them.
                // "to ruin , destroy" becomes to, " ", ruin,, " ", destroy, and the trailing " "
                // is removed after the loop.
                String[] split = entry.top.replace(" ,", ",").split("\\s+");
                if (split != null && split.length > 0) {
                    int i = 0;
                    try {
                        while (i < split.length) {
                            split[i] = split[i].trim();
                            this.meaningTokens.add(split[i]);
                            this.meaningTokens.add(" ");
                            i++;
                        }
                        this.meaningTokens.remove(this.meaningTokens.size() - 1);
                    } catch (IndexOutOfBoundsException e) {
                        e.printStackTrace();
                    }
                }
            }
            if (!this.showDetails) {
                return;
            }
            // Only element 1 of the details result is used. Its items are checked by type code and
            // by class, and one item can pass more than one of these checks.
            List list = (List) DictionaryUtils.getWordDetails(entry, database, AppSettings.getInstance(context.getApplicationContext())).get(1);
            if (list == null) {
                return;
            }
            for (int i = 0; i < list.size(); i++) {
                if (((TypedItem) list.get(i)).type == 19) {
                    ItemList itemList = (ItemList) list.get(i);
                    // Each inner list is labelled by its position, and empty lists add nothing.
                    String[] strArr = {"Noun", "Verb", "Adjective", "Adverb"};
                    for (int i2 = 0; i2 < itemList.items.size(); i2++) {
                        if (((List) itemList.items.get(i2)).size() > 0) {
                            this.tokens.add("\n");
                            this.tokens.add(strArr[i2] + ": ");
                            addJoined((List) itemList.items.get(i2));
                        }
                    }
                }
                if (((TypedItem) list.get(i)).type == 5) {
                    SearchPair searchPair = (SearchPair) list.get(i);
                    this.tokens.add("\n");
                    this.tokens.add(searchPair.bottom);
                    if (searchPair.top != null) {
                        this.tokens.add("\n");
                        this.tokens.add(searchPair.top);
                    }
                }
                if (list.get(i) instanceof NumberedPair) {
                    NumberedPair numberedPair = (NumberedPair) list.get(i);
                    // Each numbered sense starts with "\n\n", which draw treats as a single line
                    // break, and then its number, e.g. "2. ".
                    this.tokens.add("\n\n");
                    this.tokens.add(numberedPair.number + ". ");
                    if (numberedPair.bottom != null) {
                        addWords(numberedPair.bottom);
                    }
                    if (this.showDescription && numberedPair.top != null) {
                        this.tokens.add("\n");
                        // "::" separators become "; " before the description is split into words.
                        addWords(numberedPair.top.replace("::", "; "));
                    }
                    if (this.showSynonyms) {
                        List<String> list2 = numberedPair.details;
                        if (list2 != null && list2.size() > 0) {
                            this.tokens.add("\n");
                            this.tokens.add("Synonyms: ");
                            addJoined(numberedPair.details);
                        }
                    }
                    if (this.showAntonyms) {
                        List<String> list3 = numberedPair.matches;
                        if (list3 != null && list3.size() > 0) {
                            this.tokens.add("\n");
                            this.tokens.add("Antonyms: ");
                            addJoined(numberedPair.matches);
                        }
                    }
                }
            }
            return;
        }
        this.tokens.clear();
    }

    /**
     * Opens the database, works out the ins_time range, and resolves wordIndex to a word before
     * rebuilding the tokens. When no row exists at wordIndex it retries once at offset 0. If that
     * also fails, the previous word is kept.
     */
    public final void loadNextWord() {
        Context context = this.service;
        DatabaseHelper openDatabase = DictionaryUtils.openDatabase(context.getApplicationContext());
        if (openDatabase == null) return;

        long fromTime;
        long toTime;
        int rangeType = Prefs.getInt(context.getApplicationContext(), 0, "k102");
        // Range settings below 8 use a computed date range. Higher values use the stored "k103"
        // and "k104" bounds, which default to 0 and a very large upper limit.
        if (rangeType < 8) {
            com.google.android.gms.internal.ads.e_2 range = DictionaryUtils.getDateRange(rangeType);
            fromTime = range.a;
            toTime = range.b;
        } else {
            fromTime = Prefs.getLong(context.getApplicationContext(), "k103", 0L);
            toTime = Prefs.getLong(context.getApplicationContext(), "k104", 999999999999999999L);
        }
        // A wordIndex of -1 is replaced by the row count minus one, so stepping back before the
        // first word lands on the last. The built-in source uses its fixed 1168 entries, giving
        // 1167.
        if (this.wordIndex == -1) {
            int count = 0;
            if (this.tableName == null) {
                count = 1168;
            } else {
                Cursor rawQuery;
                if (this.tableName.equals("words")) {
                    rawQuery = openDatabase.query("select count(word) from " + this.tableName + " where speciality ='1'");
                } else {
                    StringBuilder augmentedSelect = new StringBuilder();
                    augmentedSelect.append("ins_time");

                    augmentedSelect.append(">=");
                    augmentedSelect.append(fromTime);
                    augmentedSelect.append(" and ");
                    augmentedSelect.append("ins_time");
                    augmentedSelect.append("<=");
                    augmentedSelect.append(toTime);

                    rawQuery = openDatabase.query("select count(" + "word" + ") from " + this.tableName + " where " + augmentedSelect);

                }
                if (rawQuery != null && rawQuery.moveToFirst()) {
                    count = rawQuery.getInt(0);
                }
                if (rawQuery != null) {
                    rawQuery.close();
                }
            }
            this.wordIndex = count - 1;
        }
        // A null result means the offset is past the end. Any positive index is reset to 0 and the
        // query runs again, which wraps forward navigation around to the first word.
        String nextWord = queryWord(openDatabase, fromTime, toTime);
        if (nextWord != null) {
            this.word = nextWord;
        } else {
            if (this.wordIndex > 0) {
                this.wordIndex = 0;
            }
            String firstWord = queryWord(openDatabase, fromTime, toTime);
            if (firstWord != null) {
                this.word = firstWord;
            }
        }
        loadMeaning();
    }

    @Override
    public final void onCreate(SurfaceHolder surfaceHolder) {
        super.onCreate(surfaceHolder);
        // Touch events are turned on here so onTouchEvent receives them and can pass them to the
        // gesture detector.
        setTouchEventsEnabled(true);
    }

    @Override
    public final boolean onDown(MotionEvent motionEvent) {
        int x = (int) motionEvent.getX();
        int y = (int) motionEvent.getY();
        int dpToPx = DictionaryUtils.dpToPx(this.service.getResources(), 30);
        if (x >= 0 && x <= dpToPx + this.arrowWidth) {
            int top = this.topMargin;
            if (y >= top - dpToPx && y <= top + this.lineHeight + dpToPx) {
                new Thread(new DeferredAction(this, 2)).start();
                return false;
            }
        }
        int width = this.surfaceWidth;
        if (x >= (width - dpToPx) - this.arrowWidth && x <= width) {
            int top = this.topMargin;
            if (y >= top - dpToPx && y <= top + this.lineHeight + dpToPx) {
                new Thread(new DeferredAction(this, 3)).start();
            }
        }
        return false;
    }

    @Override
    public final boolean onFling(MotionEvent motionEvent, MotionEvent motionEvent2, float velocityX, float velocityY) {
        // Acts only when swiping is enabled and the horizontal travel is over 30 pixels.
        // Right-to-left starts action 4 and left-to-right starts action 5. It returns true for any
        // non-null pair of events, even a short one.
        if (!this.swiping) return false;
        if (motionEvent != null && motionEvent2 != null) {
            if (Math.abs(motionEvent.getX() - motionEvent2.getX()) > 30.0f) {
                if (motionEvent.getX() > motionEvent2.getX()) {
                    new Thread(new DeferredAction(this, 4)).start();
                } else {
                    new Thread(new DeferredAction(this, 5)).start();
                }
            }
            return true;
        }
        return false;
    }

    @Override
    public final void onLongPress(MotionEvent motionEvent) {
    }

    @Override
    public final boolean onScroll(MotionEvent motionEvent, MotionEvent motionEvent2, float distanceX, float distanceY) {
        return false;
    }

    @Override
    public final void onShowPress(MotionEvent motionEvent) {
    }

    @Override
    public final boolean onSingleTapUp(MotionEvent motionEvent) {
        return false;
    }

    @Override
    public final void onSurfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
        super.onSurfaceChanged(surfaceHolder, format, width * 2, height);
    }

    @Override
    public final void onSurfaceCreated(SurfaceHolder surfaceHolder) {
        super.onSurfaceCreated(surfaceHolder);
        // The surface height sizes the wallpaper bitmap, which is saved only when this wallpaper
        // is not already the one set.
        int height = surfaceHolder.getSurfaceFrame().height();
        LiveService liveService = this.service;
        if (!DictionaryUtils.isOwnWallpaperSet(liveService)) {
            Bitmap wallpaperBitmap = DictionaryUtils.getWallpaperBitmap(liveService, height);
            // The parent directories are created before the file stream opens, so the first write
            // does not fail on a missing folder.
            new File(Prefs.getImagePath(liveService)).getParentFile().mkdirs();
            try (FileOutputStream fileOutputStream = new FileOutputStream(Prefs.getImagePath(liveService))) {
                // PNG is lossless, so the quality value 100 is ignored. The bitmap is recycled
                // only after it has been written and flushed.
                wallpaperBitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
                fileOutputStream.flush();
                fileOutputStream.close();
                wallpaperBitmap.recycle();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public final void onSurfaceDestroyed(SurfaceHolder surfaceHolder) {
        super.onSurfaceDestroyed(surfaceHolder);
        this.visible = false;
        // The word is saved so loadPreferences can restore it, and the pending advance is removed
        // so it cannot run after the surface is gone.
        Prefs.saveString(this.service.getApplicationContext(), "K13", this.word);
        this.handler.removeCallbacks(this.autoAdvance);
    }

    @Override // android.service.wallpaper.WallpaperService.Engine
    public final void onTouchEvent(MotionEvent motionEvent) {
        // The gesture detector sees each event before the default engine handling, which is how
        // onDown and onFling get called.
        this.gestureDetector.onTouchEvent(motionEvent);
        super.onTouchEvent(motionEvent);
    }

    @Override // android.service.wallpaper.WallpaperService.Engine
    public final void onVisibilityChanged(boolean isVisible) {
        this.visible = isVisible;
        // On hide, the word is saved and the automatic advance is stopped. On show, action 1 is
        // started on a new thread.
        if (!isVisible) {
            Prefs.saveString(this.service.getApplicationContext(), "K13", this.word);
            this.handler.removeCallbacks(this.autoAdvance);
            return;
        }
        new Thread(new DeferredAction(this, 1)).start();
    }
}
