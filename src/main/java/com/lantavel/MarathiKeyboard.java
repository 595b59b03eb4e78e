/*
 * Builds an on-screen keyboard from an XML layout whose keys draw themselves through custom
 * Drawables instead of plain labels. Each constructor first loads a static Roboto-Medium typeface,
 * and then the platform Keyboard parser calls createKeyFromXml once per key. That method builds a
 * LatinKey, which may rewrite the key's codes and swaps its label or icon for a text or icon
 * drawable, and it remembers the key whose first code is 10. setImeOptions runs later and relabels
 * that remembered key. The drawables read the key's pressed flag and the keyboard's context on
 * every draw, so the colors follow touch state.
 */
package com.lantavel;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Paint.FontMetrics;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.inputmethodservice.Keyboard;
import android.view.inputmethod.EditorInfo;

import com.bddroid.android.somali.R;
import com.google.android.gms.internal.ads.am0;
import com.solrivo.android.main.utility.Prefs;

/**
 * Keyboard subclass whose inner key and drawable classes are non-static, so each of them can reach
 * the enclosing keyboard's context and shift state.
 */
public class MarathiKeyboard extends Keyboard {

    /**
     * Shared by every instance and replaced each time a keyboard is constructed; LatinKey reads it
     * through getTypeface() while the superclass constructor is still parsing keys.
     */
    private static Typeface typeface;
    /**
     * Last key parsed whose first code is 10; it stays null if the layout has none, and
     * setImeOptions then does nothing.
     */
    private Key mEnterKey;
    /**
     * Assigned only after the superclass constructor returns, so it is still null while keys are
     * being parsed; the drawables read it only inside draw(), which runs after construction.
     */
    Context context;


    public static Typeface getTypeface() {
        return typeface;
    }

    /**
     * Runs as the argument of super(...) so that the typeface is loaded before the Keyboard
     * constructor parses the layout and builds LatinKeys that need it; it returns the context
     * unchanged so it can be passed straight on.
     */
    private static Context initilize(Context context) {
        typeface = Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Medium.ttf");
        return context;
    }

    /**
     * Layout-driven constructor; parsing inside super() calls createKeyFromXml for every key
     * before this.context is set.
     */
    public MarathiKeyboard(Context context, int xmlLayoutResId) {
        super(initilize(context), xmlLayoutResId);
        this.context=context;
    }

    @Override
    public Key createKeyFromXml(Resources res, Row parent, int x, int y,
                                   XmlResourceParser parser) {
        // Every parsed key becomes a LatinKey, so the drawable substitution applies across the
        // whole layout; if several keys have first code 10, the last one parsed is kept.
        Key key = new LatinKey(res, parent, x, y, parser);
        if (key.codes[0] == 10) {
            mEnterKey = key;
        }
        return key;
    }

    /**
     * Must be called after construction, since it changes only the key captured during parsing.
     * Each branch sets either a text label with the icon cleared, or a drawable with the label
     * cleared.
     */
    public void setImeOptions(Resources res, int options) {
        if (mEnterKey == null) {
            return;
        }
        // Masking keeps the action bits together with the no-enter-action flag, so when that flag
        // is set the value matches none of the action cases and falls to the default branch.
        switch (options & (EditorInfo.IME_MASK_ACTION | EditorInfo.IME_FLAG_NO_ENTER_ACTION)) {
            // For GO, NEXT and SEND, the icon and its preview are cleared so that the string
            // resource label is what gets shown.
            case EditorInfo.IME_ACTION_GO:
                mEnterKey.iconPreview = null;
                mEnterKey.icon = null;
                mEnterKey.label = res.getText(R.string.go_key);
                break;
            case EditorInfo.IME_ACTION_NEXT:
                mEnterKey.iconPreview = null;
                mEnterKey.icon = null;
                mEnterKey.label = res.getText(R.string.next_key);
                break;
            // SEARCH sets the search drawable as the icon, nulls the label, and leaves iconPreview
            // as it was.
            case EditorInfo.IME_ACTION_SEARCH:
                mEnterKey.icon = res.getDrawable(R.drawable.ic_search_black_24dp);
                mEnterKey.label = null;
                break;
            case EditorInfo.IME_ACTION_SEND:
                mEnterKey.iconPreview = null;
                mEnterKey.icon = null;
                mEnterKey.label = res.getText(R.string.send_key);
                break;
            // Any other action, including none or a masked value that carries the no-enter-action
            // flag, gets the same search drawable as the SEARCH case.
            default:
                mEnterKey.icon = res.getDrawable(R.drawable.ic_search_black_24dp);
                mEnterKey.label = null;
                break;
        }
    }

    /**
     * Popup-style constructor that builds keys from a character string laid out in the given
     * number of columns, loading the typeface first in the same way as the XML constructor.
     */
    public MarathiKeyboard(Context context, int layoutTemplateResId,
                           CharSequence characters, int columns, int horizontalPadding) {
        super(initilize(context), layoutTemplateResId, characters, columns, horizontalPadding);
        this.context=context;
    }

    /**
     * Key that, once constructed, normally has a null label and a custom icon drawable, so the
     * key's look comes from that drawable; codes for many keys are replaced by one or two
     * character values chosen by the original first code.
     */
    public class LatinKey extends Keyboard.Key {

        public LatinKey(Resources res, Row parent, int x, int y,
                        XmlResourceParser parser) {
            super(res, parent, x, y, parser);

            // isShifted() is the enclosing keyboard's shift state. A key with no codes, or one
            // built while the keyboard is shifted, keeps the label, icon and codes that the
            // superclass read from XML.
            if (codes == null || codes.length < 1 || isShifted()) {
                return;
            }

            // The first code read from XML selects the layout: for most cases the new first code
            // is the large character and the optional second code is the small character drawn in
            // the upper corner.
            switch (codes[0]) {
                // Code -13 keeps its codes and draws the text held in Prefs.keyText with the
                // default-key drawable.
                case -13:
                    label = null;
                    icon = new DefaultKeyDrawable(this, Prefs.keyText, width, height);
                    break;

                // Pattern for the cases below: the label is dropped, codes become the two
                // characters to send, and a SpecialKeyDrawable shows codes[0] centred and codes[1]
                // small at the top left. For example, case 460 gives codes {',', 2404} and draws
                // "," large and char 2404 small.
                case 460:
                    label = null;
                    codes = new int[]{',', 2404};
                    icon = new SpecialKeyDrawable(this, getTypeface(), ",",
                            String.valueOf((char) 2404), width, height);
                    break;

                case 680:
                    label = null;
                    codes = new int[]{2346, 2347};
                    icon = new SpecialKeyDrawable(this, getTypeface(), String.valueOf((char) 2346), String.valueOf((char) 2347), width, height);
                    break;

                case 1220:
                    label = null;
                    codes = new int[]{2332, 2333};
                    icon = new SpecialKeyDrawable(this, getTypeface(), String.valueOf((char) 2332), String.valueOf((char) 2333), width, height);
                    break;

                case 1040:
                    label = null;
                    codes = new int[]{2348, 2349};
                    icon = new SpecialKeyDrawable(this, getTypeface(), String.valueOf((char) 2348), String.valueOf((char) 2349),  width, height);
                    break;

                case 710:
                    label = null;
                    codes = new int[]{2325, 2326};
                    icon = new SpecialKeyDrawable(this, getTypeface(), String.valueOf((char) 2325), String.valueOf((char) 2326), width, height);
                    break;
                case 660:
                    label = null;
                    codes = new int[]{2360, 2358};
                    icon = new SpecialKeyDrawable(this, getTypeface(), String.valueOf((char) 2360), String.valueOf((char) 2358), width, height);
                    break;

                case 760:
                    label = null;
                    codes = new int[]{2306, 2305};
                    icon = new SpecialKeyDrawable(this, getTypeface(), String.valueOf((char) 2306), String.valueOf((char) 2305), width, height);
                    break;
                case 900:
                    label = null;
                    codes = new int[]{2350, 2339};
                    icon = new SpecialKeyDrawable(this, getTypeface(), String.valueOf((char) 2350), String.valueOf((char) 2339), width, height);
                    break;

                case 770:
                    label = null;
                    codes = new int[]{2351,2399};
                    icon = new SpecialKeyDrawable(this, getTypeface(), String.valueOf((char) 2351), String.valueOf((char) 2399), width, height);
                    break;
                case 990:
                    label = null;
                    codes = new int[]{2364, 2334};
                    icon = new SpecialKeyDrawable(this, getTypeface(), String.valueOf((char) 2364), String.valueOf((char) 2334), width, height);
                    break;
                case 720:
                    label = null;
                    codes = new int[]{2340,2341};
                    icon = new SpecialKeyDrawable(this, getTypeface(), String.valueOf((char) 2340), String.valueOf((char) 2341), width, height);
                    break;
                case 700:
                    label = null;
                    codes = new int[]{2352, 2353};
                    icon = new SpecialKeyDrawable(this, getTypeface(), String.valueOf((char) 2352), String.valueOf((char) 2353), width, height);
                    break;
                case 730:
                    label = null;
                    codes = new int[]{ 56,40};
                    icon = new SpecialKeyDrawable(this, getTypeface(), String.valueOf((char) 56),String.valueOf((char) 40), width, height);
                    break;
                case 790:
                    label = null;
                    codes = new int[]{ 57,41};
                    icon = new SpecialKeyDrawable(this, getTypeface(), String.valueOf((char) 57),String.valueOf((char) 41), width, height);
                    break;
                case 1020:
                    label = null;
                    codes = new int[]{ 2368,2312};
                    icon = new SpecialKeyDrawable(this, getTypeface(), String.valueOf((char) 2368),String.valueOf((char) 2312), width, height);
                    break;
                case 650:
                    label = null;
                    codes = new int[]{ 2367,2311};
                    icon = new SpecialKeyDrawable(this, getTypeface(), String.valueOf((char) 2367),String.valueOf((char) 2311), width, height);
                    break;
                case 1030:
                    label = null;
                    codes = new int[]{ 2370,2314};
                    icon = new SpecialKeyDrawable(this, getTypeface(), String.valueOf((char) 2370),String.valueOf((char) 2314), width, height);
                    break;
                case 1200:
                    label = null;
                    codes = new int[]{ 2337,2338};
                    icon = new SpecialKeyDrawable(this, getTypeface(), String.valueOf((char) 2337),String.valueOf((char) 2338), width, height);
                    break;
                case 1190:
                    label = null;
                    codes = new int[]{ 50,2408};
                    icon = new SpecialKeyDrawable(this, getTypeface(), String.valueOf((char) 50),String.valueOf((char) 2408), width, height);
                    break;
                case 870:
                    label = null;
                    codes = new int[]{ 50, 2373};
                    icon = new SpecialKeyDrawable(this, getTypeface(), String.valueOf((char) 50),String.valueOf((char) 2373), width, height);
                    break;
                case 1180:
                    label = null;
                    codes = new int[]{ 2377,2321};
                    icon = new SpecialKeyDrawable(this, getTypeface(), String.valueOf((char) 2377),String.valueOf((char) 2321), width, height);
                    break;
                case 1130:
                    label = null;
                    codes = new int[]{ 49,2407};
                    icon = new SpecialKeyDrawable(this, getTypeface(), String.valueOf((char) 49),String.valueOf((char) 2407), width, height);
                    break;
                case 1140:
                    label = null;
                    codes = new int[]{ 52,2410};
                    icon = new SpecialKeyDrawable(this, getTypeface(), String.valueOf((char) 52),String.valueOf((char) 2410), width, height);
                    break;
                case 1150:
                    label = null;
                    codes = new int[]{ 2376,2320};
                    icon = new SpecialKeyDrawable(this, getTypeface(), String.valueOf((char) 2376),String.valueOf((char) 2320), width, height);
                    break;
                case 1160:
                    label = null;
                    codes = new int[]{ 53,2411};
                    icon = new SpecialKeyDrawable(this, getTypeface(), String.valueOf((char) 53),String.valueOf((char) 2411), width, height);
                    break;
                case 1170:
                    label = null;
                    codes = new int[]{ 55,2413};
                    icon = new SpecialKeyDrawable(this, getTypeface(), String.valueOf((char) 55),String.valueOf((char) 2413), width, height);
                    break;
                case 1000:
                    label = null;
                    codes = new int[]{ 2366,2310};
                    icon = new SpecialKeyDrawable(this, getTypeface(), String.valueOf((char) 2366),String.valueOf((char) 2310), width, height);
                    break;
                case 1100:
                    label = null;
                    codes = new int[]{ 2375,2319};
                    icon = new SpecialKeyDrawable(this, getTypeface(), String.valueOf((char) 2375),String.valueOf((char) 2319), width, height);
                    break;
                case 1110:
                    label = null;
                    codes = new int[]{ 57,2415};
                    icon = new SpecialKeyDrawable(this, getTypeface(), String.valueOf((char) 57),String.valueOf((char) 2415), width, height);
                    break;
                case 1120:
                    label = null;
                    codes = new int[]{ 48,2406};
                    icon = new SpecialKeyDrawable(this, getTypeface(), String.valueOf((char) 48),String.valueOf((char) 2406), width, height);
                    break;

                case 800:
                    label = null;
                    codes = new int[]{ 48,2307};
                    icon = new SpecialKeyDrawable(this, getTypeface(), String.valueOf((char) 48),String.valueOf((char) 2307), width, height);
                    break;

                case 810:
                    label = null;
                    codes = new int[]{ 49, 2317};
                    icon = new SpecialKeyDrawable(this, getTypeface(), String.valueOf((char) 49), String.valueOf((char) 2317),width, height);
                    break;

                case 1010:
                    label = null;
                    codes = new int[]{ 51, 2409};
                    icon = new SpecialKeyDrawable(this, getTypeface(), String.valueOf((char) 51), String.valueOf((char) 2409),width, height);
                    break;

                case 1210:
                    label = null;
                    codes = new int[]{ 54, 2412};
                    icon = new SpecialKeyDrawable(this, getTypeface(), String.valueOf((char) 54), String.valueOf((char) 2412),width, height);
                    break;
                case 1050:
                    label = null;
                    codes = new int[]{ 56, 2414};
                    icon = new SpecialKeyDrawable(this, getTypeface(), String.valueOf((char) 56), String.valueOf((char) 2414),width, height);
                    break;

                // Single-code cases: codes hold one value, and an empty upper string is passed, so
                // only the main character is drawn.
                case 780:
                    label = null;
                    codes = new int[]{ 2359};
                    icon = new SpecialKeyDrawable(this, getTypeface(), String.valueOf((char)2359),"", width, height);
                    break;

                case 670:
                    label = null;
                    codes = new int[]{  2357};
                    icon = new SpecialKeyDrawable(this, getTypeface(), String.valueOf((char)2357),"", width, height);
                    break;

                case 1060:
                    label = null;
                    codes = new int[]{2361,2329};
                    icon = new SpecialKeyDrawable(this, getTypeface(), String.valueOf((char)2361),String.valueOf((char)2329), width, height);
                    break;
                case 750:
                    label = null;
                    codes = new int[]{  2335,2336};
                    icon = new SpecialKeyDrawable(this, getTypeface(), String.valueOf((char)2335),String.valueOf((char)2336), width, height);
                    break;

                case 690:
                    label = null;
                    codes = new int[]{ 51, 2371};
                    icon = new SpecialKeyDrawable(this, getTypeface(), String.valueOf((char) 51), String.valueOf((char) 2371), width, height);
                    break;
                case 740:
                    label = null;
                    codes = new int[]{2330, 2331};
                    icon = new SpecialKeyDrawable(this, getTypeface(), String.valueOf((char) 2330), String.valueOf((char) 2331), width, height);
                    break;
                case 820:
                    label = null;
                    codes = new int[]{ 52};
                    icon = new SpecialKeyDrawable(this, getTypeface(), String.valueOf((char) 52), "", width, height);
                    break;
                case 830:
                    label = null;
                    codes = new int[]{ 2369, 2313};
                    icon = new SpecialKeyDrawable(this, getTypeface(), String.valueOf((char) 2369), String.valueOf((char) 2313), width, height);
                    break;
                case 840:
                    label = null;
                    codes = new int[]{ 53};
                    icon = new SpecialKeyDrawable(this, getTypeface(), String.valueOf((char) 53), "", width, height);
                    break;
                case 850:
                    label = null;
                    codes = new int[]{ 55, 2315};
                    icon = new SpecialKeyDrawable(this, getTypeface(), String.valueOf((char) 55), String.valueOf((char) 2315), width, height);
                    break;
                case 860:
                    label = null;
                    codes = new int[]{2354, 2355};
                    icon = new SpecialKeyDrawable(this, getTypeface(), String.valueOf((char) 2354), String.valueOf((char) 2355), width, height);
                    break;
                case 880:
                    label = null;
                    codes = new int[]{2344};
                    icon = new SpecialKeyDrawable(this, getTypeface(), String.valueOf((char) 2344), "", width, height);
                    break;
                case 890:
                    label = null;
                    codes = new int[]{ 54};
                    icon = new SpecialKeyDrawable(this, getTypeface(), String.valueOf((char) 54), "", width, height);
                    break;
                case 970:
                    label = null;
                    codes = new int[]{ 2380, 2324};
                    icon = new SpecialKeyDrawable(this, getTypeface(), String.valueOf((char) 2380), String.valueOf((char) 2324), width, height);
                    break;
                case 980:
                    label = null;
                    codes = new int[]{ 2379, 2323};
                    icon = new SpecialKeyDrawable(this, getTypeface(), String.valueOf((char) 2379), String.valueOf((char) 2323), width, height);
                    break;
                case 1070:
                    label = null;
                    codes = new int[]{2327, 2328};
                    icon = new SpecialKeyDrawable(this, getTypeface(), String.valueOf((char) 2327), String.valueOf((char) 2328), width, height);
                    break;
                case 1080:
                    label = null;
                    codes = new int[]{2342, 2343};
                    icon = new SpecialKeyDrawable(this, getTypeface(), String.valueOf((char) 2342), String.valueOf((char) 2343), width, height);
                    break;
                case 1090:
                    label = null;
                    codes = new int[]{ 2381, 2309};
                    icon = new SpecialKeyDrawable(this, getTypeface(), String.valueOf((char) 2381), String.valueOf((char) 2309), width, height);
                    break;

                // Keys not listed above keep their codes and are only converted to a drawable.
                default:
                    // The label text is copied before the label is cleared, because
                    // DefaultKeyDrawable draws that copy and the cleared label is no longer
                    // available.
                    if (icon == null) {
                        // A key with neither icon nor label draws no text.
                        String text = label != null ? label.toString() : "";
                        label = null;
                        icon = new DefaultKeyDrawable(this, text, width, height);
                    } else {
                        label = null;
                        icon = new IconDrawable(this, icon, width, height);
                    }
                    break;
            }
        }

        @Override
        public boolean isInside(int x, int y) {
            // For KEYCODE_CANCEL the point tested is 10 pixels higher than the touch, so that
            // key's hit area lies 10 pixels below its drawn area; for example, a touch at y 110 is
            // tested as y 100.
            return super.isInside(x, codes[0] == KEYCODE_CANCEL ? y - 10 : y);
        }

        @Override
        public void onReleased(boolean inside) {
            super.onReleased(inside);

        }
    }

    /**
     * Wraps an existing drawable and forwards alpha, color filter, size and drawing to it.
     */
    public class IconDrawable extends Drawable {
        private final LatinKey key;
        private final Drawable drawable;

        public IconDrawable(LatinKey key, Drawable drawable, int width, int height) {
            super();
            this.key = key;
            this.drawable = drawable;
            // Copies the wrapped drawable's bounds at construction time; later changes to those
            // bounds are not picked up here.
            setBounds(drawable.getBounds());
        }

        @Override
        public int getOpacity() {
            return PixelFormat.OPAQUE;
        }

        @Override
        public void setAlpha(int alpha) {
            drawable.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter cf) {
            drawable.setColorFilter(cf);
        }

        @Override
        public int getIntrinsicHeight() {

            return drawable.getIntrinsicHeight();
        }

        @Override
        public int getIntrinsicWidth() {
            return drawable.getIntrinsicWidth();
        }

        @Override
        public void draw(Canvas canvas) {
            drawable.draw(canvas);
        }
    }


    /**
     * Draws a single text string centred in the key, white while pressed and in a resource color
     * otherwise.
     */
    public class DefaultKeyDrawable extends Drawable {
        private final LatinKey key;
        private final String textMain;
        private final FontMetrics fmMain;
        private final Paint paintMain = new Paint();

        /**
         * The bounds are fixed to the key's width and height, and the font metrics are measured
         * once here for use in draw().
         */
        public DefaultKeyDrawable(LatinKey key, String text, int width, int height) {

            paintMain.setAntiAlias(true);
            paintMain.setFakeBoldText(true);
            paintMain.setStyle(Paint.Style.FILL);

            paintMain.setTextAlign(Paint.Align.CENTER);
            paintMain.setTypeface(Typeface.DEFAULT);

            this.key = key;
            this.textMain = text;

            // Multi-character text is sized from the smaller side so that longer words fit. For
            // example, with width 100 and height 150 the size is 30; a one-character text at the
            // same height gets 52.5.
            if (text.length() > 1) {
                paintMain.setTextSize(Math.min(width, height) * 0.3f);
            } else {
                paintMain.setTextSize(height * 0.35f);
            }

            final Rect rect = new Rect();
            rect.left = 0;
            rect.top = 0;
            rect.right = width;
            rect.bottom = height;
            setBounds(rect);
            // Read after setTextSize, so the ascent and descent match the final size; moving this
            // line earlier would centre the text using the metrics of the default size.
            fmMain = paintMain.getFontMetrics();
        }

        /**
         * The color is set again on every draw, so the pressed state shows on the next redraw of
         * the key.
         */
        @Override
        public void draw(Canvas canvas) {
            if (key.pressed) {
                paintMain.setColor(Color.WHITE);
            } else {
                // When not pressed, am0.t receives the context, the key_main_color resource and
                // the paint.
                am0.t(context, R.color.key_main_color, paintMain);
            }
            final Rect rect = getBounds();
            // x is half the bounds width, which the CENTER alignment uses as the text midpoint; y
            // comes from am0.c given the font's ascent, descent, 2, and half the bounds height.
            canvas.drawText(textMain, rect.width() / 2, am0.c(fmMain.ascent,fmMain.descent,2,rect.height() / 2), paintMain);
        }

        /**
         * Intrinsic size equals the key size set in the constructor.
         */
        @Override
        public int getIntrinsicHeight() {
            return getBounds().height();
        }

        @Override
        public int getIntrinsicWidth() {
            return getBounds().width();
        }

        @Override
        public int getOpacity() {
            return PixelFormat.OPAQUE;
        }

        /**
         * Alpha and the color filter are applied only to the one paint this drawable uses.
         */
        @Override
        public void setAlpha(int alpha) {
            paintMain.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter cf) {
            paintMain.setColorFilter(cf);
        }
    }

    /**
     * Draws two strings on one key: a large main character low in the key and a smaller upper
     * character towards the top left, each with its own paint and font metrics.
     */
    public class SpecialKeyDrawable extends Drawable {
        private final LatinKey key;
        private final String textMain;
        private final String textUpper;
        private final FontMetrics fmMain;
        private final FontMetrics fmUpper;
        private final Paint paintMain;
        private final Paint paintUpper;

        public SpecialKeyDrawable(LatinKey key, Typeface typeface, String textMain, String textUpper, int width, int height) {
            this.key = key;
            this.textMain = textMain;
            this.textUpper = textUpper;

            paintMain = new Paint();
            paintMain.setAntiAlias(true);
            paintMain.setFakeBoldText(true);
            paintMain.setStyle(Paint.Style.FILL);
            paintMain.setTextAlign(Paint.Align.CENTER);
            paintMain.setTypeface(typeface);
            // The copy takes the antialias, fake-bold, fill, alignment and typeface settings
            // already made; the text sizes are set after the copy, so the two paints differ only
            // in size.
            paintUpper = new Paint(paintMain);
            // Sizes scale with key height: for height 140 the main text is 70 and the upper text
            // is 42.
            paintMain.setTextSize(height * 0.5F);
            paintUpper.setTextSize(height * 0.30F);

            // The bounds span the full key size, and draw() positions both strings relative to
            // them.
            final Rect rect = new Rect();
            rect.left = 0;
            rect.top = 0;
            rect.right = width;
            rect.bottom = height;
            setBounds(rect);

            // Both metrics are captured after their sizes are set, so each vertical position in
            // draw() uses the paint it describes.
            fmMain = paintMain.getFontMetrics();
            fmUpper = paintUpper.getFontMetrics();
        }

        /**
         * Pressed keys use white for the main text and cyan for the upper text; otherwise am0.t is
         * given the key_main_color and key_upper_color resources for the two paints.
         */
        @Override
        public void draw(Canvas canvas) {
            if (key.pressed) {
                paintMain.setColor(Color.WHITE);
                paintUpper.setColor(Color.CYAN);
            } else {
                am0.t(context, R.color.key_main_color, paintMain);
                am0.t(context, R.color.key_upper_color, paintUpper);
            }
            final Rect rect = getBounds();

            // Main text x is half the width, and its y comes from am0.c using five sevenths of the
            // height in integer arithmetic; for a 120 by 140 key that is x 60 with a target of
            // 100.
            canvas.drawText(textMain, rect.width() / 2, am0.c(fmMain.ascent,fmMain.descent,2, rect.height() * 5 / 7), paintMain);
            // Upper text is centred on a quarter of the width with a quarter-height target, so a
            // 120 by 140 key gives x 30 and target 35; an empty upper string draws nothing.
            canvas.drawText(textUpper,  rect.width() / 4, am0.c(fmUpper.ascent,fmUpper.descent,2,rect.height() / 4), paintUpper);
        }

        /**
         * Reports the key size set in the constructor as the intrinsic size.
         */
        @Override
        public int getIntrinsicHeight() {
            return getBounds().height();
        }

        @Override
        public int getIntrinsicWidth() {
            return getBounds().width();
        }

        @Override
        public int getOpacity() {
            return PixelFormat.OPAQUE;
        }

        /**
         * Only the main paint receives the alpha; the upper paint keeps its own alpha.
         */
        @Override
        public void setAlpha(int alpha) {
            paintMain.setAlpha(alpha);
        }

        /**
         * The color filter is likewise applied only to the main paint.
         */
        @Override
        public void setColorFilter(ColorFilter cf) {
            paintMain.setColorFilter(cf);
        }
    }




}
