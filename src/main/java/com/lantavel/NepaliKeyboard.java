/*
 * Builds an Android soft keyboard from an XML layout, rewriting keys that carry placeholder codes
 * into Devanagari keys that send one or two characters and show drawn glyph icons. Construction
 * loads a shared Roboto Medium typeface before the base Keyboard parses the layout. The parser
 * hands each key to createKeyFromXml, which builds a LatinKey and remembers the key whose first
 * code is 10 as the enter key. Each LatinKey replaces its text label with one of three Drawable
 * classes; these paint text or wrap an existing icon, and change colour while the key is pressed.
 * After layout, setImeOptions relabels the remembered enter key to match the editor's action.
 */
package com.lantavel;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.inputmethodservice.Keyboard;
import android.view.inputmethod.EditorInfo;

import com.bddroid.android.somali.R;
import com.google.android.gms.internal.ads.am0;
import com.solrivo.android.main.utility.Prefs;

public class NepaliKeyboard extends Keyboard {
    /**
     * Holds the last parsed key whose first code is 10 (line feed). It stays null if the layout
     * has no such key, and then setImeOptions does nothing.
     */
    private Key mEnterKey;

    /**
     * Assigned only after the base constructor returns, so it is still null while keys are being
     * built. The drawables read it only in draw, which runs later.
     */
    Context context;

    public NepaliKeyboard(Context context, int layoutTemplateResId) {
        // initilize runs as an argument to super, so the typeface is loaded before the base class
        // parses the layout and the LatinKey constructors pass it to SpecialKeyDrawable.
        super(initilize(context), layoutTemplateResId);
        this.context = context;
    }

    /**
     * Stores the typeface in the shared static field and returns the same context, so it can be
     * called inside a super(...) argument list. Each new keyboard reloads the font from assets and
     * replaces the value that every instance reads.
     */
    private static Context initilize(Context context) {
        typeface = Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Medium.ttf");
        return context;
    }

    public NepaliKeyboard(Context context, int xmlLayoutResId, CharSequence toggleState,
                          int cols, int rows) {
        // Uses the same early typeface load as the other constructor, for the base variant that
        // also takes a toggle state and column and row counts.
        super(initilize(context), xmlLayoutResId, toggleState, cols, rows);
        this.context = context;
    }

    /**
     * The base class calls this once per key while it parses the layout. The LatinKey constructor
     * remaps codes first, so the test below sees the remapped codes; no remap case produces 10, so
     * the enter key keeps it. If several keys start with 10, the last one parsed wins.
     */
    @Override
    public Key createKeyFromXml(Resources res, Row parent, int x, int y,
                                XmlResourceParser parser) {
        Key key = new LatinKey(res, parent, x, y, parser);
        if (key.codes[0] == 10) {
            mEnterKey = key;
        }
        return key;
    }

    public void setImeOptions(Resources res, int options) {
        if (mEnterKey != null) {
            // Only the action bits and the no-enter-action flag are kept, so other flags are
            // ignored. When that flag is set, the masked value matches no action constant and
            // falls to default. For example, search combined with the flag lands in default, which
            // still shows the search icon.
            switch (options & (EditorInfo.IME_MASK_ACTION | EditorInfo.IME_FLAG_NO_ENTER_ACTION)) {
                case EditorInfo.IME_ACTION_NEXT:
                    // The text-label cases clear both icon and iconPreview, so the label is all
                    // the key shows.
                    mEnterKey.iconPreview = null;
                    mEnterKey.icon = null;
                    mEnterKey.label = res.getText(R.string.next_key);
                    break;
                // Search sets an icon and clears the label, but leaves any existing iconPreview in
                // place.
                case EditorInfo.IME_ACTION_SEARCH:
                    mEnterKey.icon = res.getDrawable(R.drawable.ic_search_black_24dp);
                    mEnterKey.label = null;
                    break;
                case EditorInfo.IME_ACTION_SEND:
                    mEnterKey.iconPreview = null;
                    mEnterKey.icon = null;
                    mEnterKey.label = res.getText(R.string.send_key);
                    break;
                case EditorInfo.IME_ACTION_GO:
                    mEnterKey.iconPreview = null;
                    mEnterKey.icon = null;
                    mEnterKey.label = res.getText(R.string.go_key);
                    break;
                // Reached for done, none, unspecified, and any action combined with the
                // no-enter-action flag.
                default:
                    mEnterKey.icon = res.getDrawable(R.drawable.ic_search_black_24dp);
                    mEnterKey.label = null;
                    break;
            }
        }
    }

    /**
     * Written by initilize on every construction and read by each LatinKey and SpecialKeyDrawable.
     * It is static so it can be set before any instance field is assigned.
     */
    private static Typeface typeface;

    /**
     * Returns the typeface loaded most recently, or null before any keyboard has been built.
     */
    public static Typeface getTypeface() {
        return typeface;
    }

    /**
     * A key that rewrites layout placeholder codes into real characters and replaces its label
     * with a drawn icon. It is an inner class, so its drawables can reach the outer keyboard's
     * context.
     */
    public class LatinKey extends Keyboard.Key {

        public LatinKey(Resources res, Keyboard.Row parent, int x, int y, XmlResourceParser parser) {
            super(res, parent, x, y, parser);
            // A key with no codes keeps its XML label and icon untouched.
            if (codes == null || codes.length < 1) {
                return;
            }
            // Remapping happens only for keys that are not shifted at construction. Shifted keys
            // keep their XML codes and label.
            if (!isShifted()) {
                // Each case clears the label, sets the codes the key sends, and draws the first
                // glyph large with the second small above it. For example, placeholder 660 sends
                // the pair फ and ः and shows फ with ः above it. Cases with an empty upper string
                // send only one code.
                switch (codes[0]) {
                    case 650:
                        label = null;
                        codes = new int[]{2344};
                        icon = new SpecialKeyDrawable(this, typeface, "न", "", width, height);
                        break;

                    case 660:
                        label = null;
                        codes = new int[]{2347, 2307};
                        icon = new SpecialKeyDrawable(this, typeface, "फ", "ः", width, height);
                        break;

                    case 670:
                        label = null;
                        codes = new int[]{2342};
                        icon = new SpecialKeyDrawable(this, typeface, "द", "", width, height);
                        break;

                    case 680:
                        label = null;
                        codes = new int[]{2357};
                        icon = new SpecialKeyDrawable(this, typeface, "व", "", width, height);
                        break;

                    case 690:
                        label = null;
                        codes = new int[]{'3', 2409};
                        icon = new SpecialKeyDrawable(this, typeface, "3", "३", width, height);
                        break;

                    case 700:
                        label = null;
                        codes = new int[]{2346};
                        icon = new SpecialKeyDrawable(this, typeface, "प", "", width, height);
                        break;

                    case 710:
                        label = null;
                        // The trailing comma inside the initializer adds no element, so this key
                        // sends exactly two codes.
                        codes = new int[]{2367, 2368,};
                        icon = new SpecialKeyDrawable(this, typeface, "ि", "ी", width, height);
                        break;

                    case 720:
                        label = null;
                        codes = new int[]{2360};
                        icon = new SpecialKeyDrawable(this, typeface, "स", "", width, height);
                        break;

                    case 730:
                        label = null;
                        codes = new int[]{'8', 2414};
                        icon = new SpecialKeyDrawable(this, typeface, "8", "८", width, height);
                        break;

                    case 740:
                        label = null;
                        codes = new int[]{2369, 2370};
                        icon = new SpecialKeyDrawable(this, typeface, "ु", "ू", width, height);
                        break;

                    case 750:
                        label = null;
                        codes = new int[]{2358, 2381};
                        icon = new SpecialKeyDrawable(this, typeface, "श", "्", width, height);
                        break;

                    case 760:
                        label = null;
                        codes = new int[]{2361};
                        icon = new SpecialKeyDrawable(this, typeface, "ह", "", width, height);
                        break;

                    case 770:
                        label = null;
                        codes = new int[]{40, 41};
                        icon = new SpecialKeyDrawable(this, typeface, "(", ")", width, height);
                        break;

                    case 780:
                        label = null;
                        codes = new int[]{2352, '?'};
                        icon = new SpecialKeyDrawable(this, typeface, "र", "?", width, height);
                        break;

                    case 790:
                        label = null;
                        codes = new int[]{'9', 2415};
                        icon = new SpecialKeyDrawable(this, typeface, "9", "९", width, height);
                        break;

                    case 800:
                        label = null;
                        codes = new int[]{'0', 2406};
                        icon = new SpecialKeyDrawable(this, typeface, "0", "०", width, height);
                        break;

                    case 810:
                        label = null;
                        codes = new int[]{'1', 2407};
                        icon = new SpecialKeyDrawable(this, typeface, "1", "१", width, height);
                        break;

                    case 820:
                        label = null;
                        codes = new int[]{'4', 2410};
                        icon = new SpecialKeyDrawable(this, typeface, "4", "४", width, height);
                        break;

                    case 830:
                        label = null;
                        codes = new int[]{2332};
                        icon = new SpecialKeyDrawable(this, typeface, "ज", "", width, height);
                        break;

                    case 840:
                        label = null;
                        codes = new int[]{'5', 2411};
                        icon = new SpecialKeyDrawable(this, typeface, "5", "५", width, height);
                        break;

                    case 850:
                        label = null;
                        codes = new int[]{'7', 2413};
                        icon = new SpecialKeyDrawable(this, typeface, "7", "७", width, height);
                        break;

                    case 860:
                        label = null;
                        codes = new int[]{2354, 2306};
                        icon = new SpecialKeyDrawable(this, typeface, "ल", "ं", width, height);
                        break;

                    case 870:
                        label = null;
                        codes = new int[]{'2', 2408};
                        icon = new SpecialKeyDrawable(this, typeface, "2", "२", width, height);
                        break;

                    case 880:
                        label = null;
                        codes = new int[]{2326};
                        icon = new SpecialKeyDrawable(this, typeface, "ख", "", width, height);
                        break;

                    case 890:
                        label = null;
                        codes = new int[]{'6', 2412};
                        icon = new SpecialKeyDrawable(this, typeface, "6", "६", width, height);
                        break;

                    case 900:
                        label = null;
                        codes = new int[]{2309, 2315};
                        icon = new SpecialKeyDrawable(this, typeface, "अ", "ऋ", width, height);
                        break;

                    case 970:
                        label = null;
                        codes = new int[]{2343, 2379};
                        icon = new SpecialKeyDrawable(this, typeface, "ध", "ो", width, height);
                        break;

                    case 980:
                        label = null;
                        codes = new int[]{2325};
                        icon = new SpecialKeyDrawable(this, typeface, "क", "", width, height);
                        break;

                    case 990:
                        label = null;
                        codes = new int[]{2381};
                        icon = new SpecialKeyDrawable(this, typeface, "्", "", width, height);
                        break;

                    case 1000:
                        label = null;
                        codes = new int[]{2330};
                        icon = new SpecialKeyDrawable(this, typeface, "च", "", width, height);
                        break;

                    // From here on, several keys give an ASCII digit as a number (51 is '3', 56 is
                    // '8') and pair it with a consonant instead of a Devanagari digit.
                    case 1010:
                        label = null;
                        codes = new int[]{51, 2329};
                        icon = new SpecialKeyDrawable(this, typeface, "3", "ङ", width, height);
                        break;

                    case 1020:
                        label = null;
                        codes = new int[]{2340};
                        icon = new SpecialKeyDrawable(this, typeface, "त", "", width, height);
                        break;

                    case 1030:
                        label = null;
                        codes = new int[]{2341};
                        icon = new SpecialKeyDrawable(this, typeface, "थ", "", width, height);
                        break;

                    case 1040:
                        label = null;
                        codes = new int[]{2327};
                        icon = new SpecialKeyDrawable(this, typeface, "ग", "", width, height);
                        break;

                    case 1050:
                        label = null;
                        codes = new int[]{56, 2337};
                        icon = new SpecialKeyDrawable(this, typeface, "8", "ड", width, height);
                        break;

                    case 1060:
                        label = null;
                        codes = new int[]{2359};
                        icon = new SpecialKeyDrawable(this, typeface, "ष", "", width, height);
                        break;

                    case 1070:
                        label = null;
                        codes = new int[]{2351, 2311};
                        icon = new SpecialKeyDrawable(this, typeface, "य", "इ", width, height);
                        break;

                    case 1080:
                        label = null;
                        codes = new int[]{2313, 2319};
                        icon = new SpecialKeyDrawable(this, typeface, "उ", "ए", width, height);
                        break;

                    case 1090:
                        label = null;
                        codes = new int[]{2366, 2305};
                        icon = new SpecialKeyDrawable(this, typeface, "ा", "ँ", width, height);
                        break;

                    case 1100:
                        label = null;
                        codes = new int[]{2350};
                        icon = new SpecialKeyDrawable(this, typeface, "म", "", width, height);
                        break;

                    case 1110:
                        label = null;
                        codes = new int[]{57, 2338};
                        icon = new SpecialKeyDrawable(this, typeface, "9", "ढ", width, height);
                        break;

                    case 1120:
                        label = null;
                        codes = new int[]{48, 2339};
                        icon = new SpecialKeyDrawable(this, typeface, "0", "ण", width, height);
                        break;

                    case 1130:
                        label = null;
                        codes = new int[]{49, 2334};
                        icon = new SpecialKeyDrawable(this, typeface, "1", "ञ", width, height);
                        break;

                    case 1140:
                        label = null;
                        codes = new int[]{52, 2333};
                        icon = new SpecialKeyDrawable(this, typeface, "4", "झ", width, height);
                        break;

                    case 1150:
                        label = null;
                        codes = new int[]{2349};
                        icon = new SpecialKeyDrawable(this, typeface, "भ", "", width, height);
                        break;

                    case 1160:
                        label = null;
                        codes = new int[]{53, 2331};
                        icon = new SpecialKeyDrawable(this, typeface, "5", "छ", width, height);
                        break;

                    case 1170:
                        label = null;
                        codes = new int[]{55, 2336};
                        icon = new SpecialKeyDrawable(this, typeface, "7", "ठ", width, height);
                        break;

                    case 1180:
                        label = null;
                        codes = new int[]{2348};
                        icon = new SpecialKeyDrawable(this, typeface, "ब", "", width, height);
                        break;

                    case 1190:
                        label = null;
                        codes = new int[]{50, 2328};
                        icon = new SpecialKeyDrawable(this, typeface, "2", "घ", width, height);
                        break;

                    case 1200:
                        label = null;
                        codes = new int[]{2375, 2376};
                        icon = new SpecialKeyDrawable(this, typeface, "े", "ै", width, height);
                        break;

                    case 1210:
                        label = null;
                        codes = new int[]{54, 2335};
                        icon = new SpecialKeyDrawable(this, typeface, "6", "ट", width, height);
                        break;

                    case 1220:
                        label = null;
                        codes = new int[]{2371};
                        icon = new SpecialKeyDrawable(this, typeface, "ृ", "", width, height);
                        break;

                    // The comma key pairs ',' with the danda, which is drawn above it.
                    case 460:
                        label = null;
                        codes = new int[]{',',2404};
                        icon = new SpecialKeyDrawable(this, typeface, ",", "।", width, height);
                        break;

                    // The special key keeps its XML codes and shows the text held in
                    // Prefs.specialKeyLabel at construction time. A later change to that field
                    // appears only on keys built afterwards.
                    case -13:
                        label = null;
                        icon = new DefaultKeyDrawable(this, com.solrivo.android.main.utility.Prefs.specialKeyLabel, width, height);
                        break;

                    default:
                        // A key without an XML icon gets its XML label painted as text, or an
                        // empty string if it had no label. A key that has an icon is wrapped in
                        // IconDrawable. In both branches the label is cleared, so the icon is the
                        // key's only face.
                        if (icon == null) {

                            String keyLabel = "";
                            if (this.label != null) {
                                keyLabel = this.label.toString();

                            }
                            // HAI ITS BUTTON PAR TEXT
                            this.label = null;
                            icon = new DefaultKeyDrawable(this, keyLabel, width, height);
                        } else {
                            this.label = null;
                            icon = new IconDrawable(this, icon, width, height);
                        }
                        break;
                }
            }
        }

        /**
         * For the cancel key, the hit test checks a point 10 pixels higher, which moves its touch
         * area down. On a key spanning y 50 to 100, a touch at 105 is tested as 95 and counts,
         * while a touch at 55 is tested as 45. This ignores any edge-row extension the base class
         * adds.
         */
        @Override
        public boolean isInside(int x, int y) {
            return super.isInside(x, codes[0] == KEYCODE_CANCEL ? y - 10 : y);
        }

        /**
         * Defers to the base class, which updates the pressed flag that the drawables read when
         * choosing colours.
         */
        @Override
        public void onReleased(boolean inside) {
            super.onReleased(inside);
        }
    }

    /**
     * Paints a key face with a large main glyph and a smaller upper glyph in the shared typeface,
     * sized from the key height at construction.
     */
    public class SpecialKeyDrawable extends Drawable {
        private final LatinKey latinKey;
        private final String textMain;
        private final String textUpper;
        private final Paint paintMain;
        private final Paint paintUpper;
        private final Paint.FontMetrics fmMain;
        private final Paint.FontMetrics fmUpper;

        public SpecialKeyDrawable(
                LatinKey latinKey,
                Typeface typeface,
                String textMain,
                String textUpper,
                int w,
                int h) {
            this.latinKey = latinKey;
            this.textMain = textMain;
            this.textUpper = textUpper;

            paintMain = new Paint();
            paintMain.setAntiAlias(true);
            paintMain.setFakeBoldText(true);
            paintMain.setStyle(Paint.Style.FILL);
            paintMain.setTextAlign(Paint.Align.CENTER);
            paintMain.setTypeface(typeface);

            // The paint is copied before sizes are set, so both paints share antialiasing, fake
            // bold, fill, centring and typeface, and differ only in size.
            paintUpper = new Paint(paintMain);

            // Main text is half the key height and upper text three tenths of it; a 120-pixel key
            // gets 60 and 36.
            paintMain.setTextSize(h * 0.5f);
            paintUpper.setTextSize(h * 0.3f);

            // Bounds start at the origin and use the key's width and height; getIntrinsicWidth and
            // getIntrinsicHeight report these values.
            Rect bounds = new Rect();
            bounds.left = 0;
            bounds.top = 0;
            bounds.right = w;
            bounds.bottom = h;
            setBounds(bounds);

            // Metrics are read after the sizes are set, because ascent and descent scale with text
            // size.
            fmMain = paintMain.getFontMetrics();
            fmUpper = paintUpper.getFontMetrics();
        }

        @Override
        public void draw(Canvas canvas) {
            // Colours are set on every draw, so the face follows the key's pressed state without
            // being rebuilt.
            if (latinKey.pressed) {
                paintMain.setColor(Color.WHITE);
                paintUpper.setColor(Color.CYAN);
            } else {
                // am0.t receives the context, a colour resource and a paint for the unpressed
                // state. The context is set by now because drawing happens after construction.
                am0.t(context,R.color.key_main_color, paintMain);
                am0.t(context,R.color.key_upper_color, paintUpper);

            }

            // CENTER alignment centres each text on its x: the main text at half the width, the
            // upper text at a quarter. Each y comes from am0.c, given the ascent, the descent, 2,
            // and a share of the height: five sevenths for main, a quarter for upper. With integer
            // division, a 140-pixel key gives 100 and 35.
            Rect bounds = getBounds();
            canvas.drawText(textMain,
                    bounds.width() / 2,
                    am0.c(fmMain.ascent, fmMain.descent, 2, bounds.height() * 5 / 7),
                    paintMain);
            canvas.drawText(textUpper,
                    bounds.width() / 4,
                    am0.c(fmUpper.ascent, fmUpper.descent, 2, bounds.height() / 4),
                    paintUpper);
        }

        @Override
        public int getIntrinsicWidth() {
            return getBounds().width();
        }

        @Override
        public int getIntrinsicHeight() {
            return getBounds().height();
        }

        /**
         * Alpha and the colour filter reach only the main paint; the upper paint keeps its own
         * settings.
         */
        @Override
        public void setAlpha(int alpha) {
            paintMain.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            paintMain.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            return PixelFormat.OPAQUE;
        }
    }

    /**
     * Wraps an icon supplied by the layout so LatinKey can keep it as its icon. Drawing, intrinsic
     * sizes, alpha and colour filter all pass through to the wrapped drawable.
     */
    public class IconDrawable extends Drawable {
        private final LatinKey latinKey;
        private final Drawable drawable;

        public IconDrawable(LatinKey latinKey, Drawable drawable, int w, int h) {

            this.latinKey = latinKey;
            this.drawable = drawable;
            // Bounds are copied from the wrapped drawable at construction rather than taken from
            // the key size.
            setBounds(drawable.getBounds());
        }

        @Override
        public void draw(Canvas canvas) {

            // Draws using the wrapped drawable's own bounds; the wrapper's bounds are not applied
            // to it.
            drawable.draw(canvas);
        }


        @Override
        public int getIntrinsicWidth() {
            return drawable.getIntrinsicWidth();
        }

        @Override
        public int getIntrinsicHeight() {
            return drawable.getIntrinsicHeight();
        }

        @Override
        public void setAlpha(int alpha) {
            drawable.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            drawable.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            return PixelFormat.OPAQUE;
        }
    }

    /**
     * Paints one centred text label in the platform default typeface. It serves keys whose XML
     * label becomes an icon, and the special key.
     */
    public class DefaultKeyDrawable extends Drawable {

        private final LatinKey latinKey;
        private final String textMain;
        private final Paint paintMain = new Paint();
        private final Paint.FontMetrics fmMain;

        public DefaultKeyDrawable(LatinKey latinKey, String textMain, int w, int h) {


            paintMain.setAntiAlias(true);
            paintMain.setFakeBoldText(true);
            paintMain.setStyle(Paint.Style.FILL);
            paintMain.setTextAlign(Paint.Align.CENTER);

            paintMain.setTypeface(Typeface.DEFAULT);
            this.latinKey = latinKey;
            this.textMain = textMain;

            // Labels longer than one character use three tenths of the smaller side; shorter ones
            // use 0.35 of the height. On a 100 by 150 key, a word gets 30 and a single character
            // 52.5.
            if (textMain.length()>1)
            paintMain.setTextSize(Math.min(w,h) * 0.3f);
            else{
                paintMain.setTextSize(h * 0.35f);
            }
            // Bounds start at the origin with the key's size, as in SpecialKeyDrawable; the
            // intrinsic sizes report them.
            Rect bounds = new Rect();
            bounds.left = 0;
            bounds.top = 0;
            bounds.right = w;
            bounds.bottom = h;
            setBounds(bounds);

            // Metrics are taken after the size is chosen, so the vertical placement matches the
            // final text size.
            fmMain = paintMain.getFontMetrics();

        }

        @Override
        public void draw(Canvas canvas) {
            // A pressed key is drawn in white; otherwise am0.t receives the context, the main
            // colour resource and the paint.
            if (latinKey.pressed) {
                paintMain.setColor(Color.WHITE);
            } else {
                am0.t(context,R.color.key_main_color, paintMain);
            }

            // Text x is half the width. The y comes from am0.c, given the ascent, the descent, 2
            // and half the key height (75 for a 150-pixel key).
            Rect bounds = getBounds();
            canvas.drawText(textMain,
                    bounds.width() / 2,
                    am0.c(fmMain.ascent, fmMain.descent, 2, bounds.height() / 2),
                    paintMain);

        }

        @Override
        public int getIntrinsicWidth() {
            return getBounds().width();
        }

        @Override
        public int getIntrinsicHeight() {
            return getBounds().height();
        }

        /**
         * Alpha and the colour filter apply to the single paint that draws the label.
         */
        @Override
        public void setAlpha(int alpha) {
            paintMain.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            paintMain.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            return PixelFormat.OPAQUE;
        }
    }
}
