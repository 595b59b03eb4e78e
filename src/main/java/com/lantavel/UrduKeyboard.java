/*
 * Builds a soft keyboard from an XML layout and gives each key a face drawn in code. The parent
 * Keyboard constructor calls createKeyFromXml once per key. That hook makes a LatinKey, which
 * rewrites many keys' codes and replaces their label with a SpecialKeyDrawable, DefaultKeyDrawable
 * or IconDrawable, and it remembers the key whose first code is 10 as the enter key. setImeOptions
 * later relabels that enter key for the current editor. The shared static typeface must be loaded
 * before any key is built, and the drawables read the keyboard's context only when drawing, after
 * construction has finished.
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

public class UrduKeyboard extends Keyboard {
    public static final int KEYCODE_MEDIA_PLAY  = 0x7e;
    /**
     * Static and shared by every instance; each constructor reloads it from assets before the
     * parent constructor parses the layout.
     */
    private static Typeface typeface;

    /**
     * Assigned only after the parent constructor returns, so it is still null while keys are
     * created; only the drawables' draw methods read it.
     */
    Context context;
    /**
     * The last parsed key whose first code is 10 (the newline character); stays null if the layout
     * has no such key, and setImeOptions then does nothing.
     */
    private Key mEnterKey;

    public static Typeface getTypeface(){
        return  typeface;
    }

    /**
     * Runs as the argument to super(...), so the typeface is set before the parent constructor
     * parses the layout and LatinKey calls getTypeface(); loading it after super would leave the
     * first keys with a null typeface.
     */
    private static  Context initilize(Context context){
        typeface=Typeface.createFromAsset(context.getAssets(),"fonts/Roboto-Light.ttf");
        return context;
    }

    /**
     * Loads the font, lets the parent parse the layout (creating every key through
     * createKeyFromXml), then stores the context for later drawing.
     */
    public UrduKeyboard(Context context, int xmlLayoutResId) {
        super(initilize(context), xmlLayoutResId);


        this.context=context;
    }

    /**
     * Same order as the layout constructor: font first, then the parent builds the keys from the
     * template and the characters, then the context is stored.
     */
    public UrduKeyboard(Context context, int layoutTemplateResId,
                        CharSequence characters, int columns, int horizontalPadding) {

        super(initilize(context), layoutTemplateResId, characters, columns, horizontalPadding);

        this.context=context;

    }



    /**
     * Called by the parent's layout parser for every key element; x and y are the key's position
     * in the row, and every key comes back as a LatinKey.
     */
    @Override
    public Key createKeyFromXml(Resources res, Row parent, int x, int y,
                                   XmlResourceParser parser) {
        Key key = new LatinKey(res, parent, x, y, parser);
        // If several keys start with code 10, each one replaces the last, so the enter key is the
        // final one in layout order.
        if (key.codes[0] == 10) {
            mEnterKey = key;
        }
        return key;
    }

    /**
     * This looks at the ime options given by the current editor, to set the
     * appropriate label on the keyboard's enter key (if it has one).
     */
    public void setImeOptions(Resources res, int options) {
        // With no enter key in the layout there is nothing to relabel.
        if (mEnterKey == null) {
            return;
        }

        // The no-enter-action flag is kept in the masked value, so any options carrying it match
        // no action case and go to default. For example, IME_ACTION_SEARCH (3) with
        // IME_FLAG_NO_ENTER_ACTION (0x40000000) gives 0x40000003, which takes the default branch.
        // DONE and NONE also land in default.
        switch (options & (EditorInfo.IME_MASK_ACTION | EditorInfo.IME_FLAG_NO_ENTER_ACTION)) {
            // Go, Next and Send clear both icon and iconPreview and show a text label from
            // resources; Search and default show the search icon and clear the label.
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

            case EditorInfo.IME_ACTION_SEARCH:
                mEnterKey.icon = res.getDrawable(R.drawable.ic_search_black_24dp);
                mEnterKey.label = null;
                break;

            case EditorInfo.IME_ACTION_SEND:
                mEnterKey.iconPreview = null;
                mEnterKey.icon = null;
                mEnterKey.label = res.getText(R.string.send_key);
                break;
            default:
                mEnterKey.icon = res.getDrawable(R.drawable.ic_search_black_24dp);
                mEnterKey.label = null;
                break;
        }
    }

    /**
     * Key that is built from the same XML attributes as a plain key, then gets a drawable made in
     * code for its face.
     */
    public class LatinKey extends Key {
        /**
         * The parent constructor fills codes, label, icon, width and height from the XML. After
         * that, the key code selects a two-glyph SpecialKeyDrawable, a text DefaultKeyDrawable or
         * a wrapped icon, and the label is cleared so only the drawable is left to show the key's
         * face.
         */
        public LatinKey(Resources res, Row parent, int x, int y, XmlResourceParser parser) {
            super(res, parent, x, y, parser);
            // Rewriting happens only for keys with at least one code and while the enclosing
            // keyboard reports it is not shifted; otherwise the key keeps its XML codes, label and
            // icon.
            if (codes != null && codes.length > 0 && !isShifted()) {
                // In each listed case, codes becomes the code points of the glyphs drawn: the
                // large main glyph first, then the small upper one when there is one. For example,
                // 1050 becomes {56, 40}, which are '8' and '('.
                switch (codes[0]) {

                    // Face text comes from Prefs.customKeyLabel, read once here; the drawable
                    // keeps that string, so later reassignment of the field does not change keys
                    // already built.
                    case -13:
                        icon = new DefaultKeyDrawable(this, Prefs.customKeyLabel, width, height);
                        label=null;
                        break;
                    // Number-row keys come in pairs of XML codes with the same result: 1050 and
                    // 730 both give '8' with '(', 1010 and 690 give '3' with '#', and so on down
                    // to 1110 and 790.
                    case 1050: // 0-9 ; %
                        codes = new int[]{56, 40};
                        icon = new SpecialKeyDrawable(this, getTypeface(), "8", "(", width, height);
                        label = null;
                        break;
                    case 730: // 0-9 ; %
                        codes = new int[]{56, 40};
                        icon = new SpecialKeyDrawable(this, getTypeface(), "8", "(", width, height);
                        label = null;
                        break;
                    case 1070: // بـ
                        codes = new int[]{1576, 1600};
                        icon = new SpecialKeyDrawable(this, getTypeface(), "ب", "ـ", width, height);
                        label = null;
                        break;
                    case 1010: // 0-9 ; %
                        codes = new int[]{51, 35};
                        icon = new SpecialKeyDrawable(this, getTypeface(), "3", "#", width, height);
                        label = null;
                        break;
                    case 690: // 0-9 ; %
                        codes = new int[]{51, 35};
                        icon = new SpecialKeyDrawable(this, getTypeface(), "3", "#", width, height);
                        label = null;
                        break;
                    case 1190: // 0-9 ; %
                        codes = new int[]{50, 64};
                        icon = new SpecialKeyDrawable(this, getTypeface(), "2", "@", width, height);
                        label = null;
                        break;
                    case 870: // 0-9 ; %
                        codes = new int[]{50, 64};
                        icon = new SpecialKeyDrawable(this, getTypeface(), "2", "@", width, height);
                        label = null;
                        break;
                    case 1140: // 0-9 ; %
                        codes = new int[]{52, 1642};
                        icon = new SpecialKeyDrawable(this, getTypeface(), "4", "\u066a", width, height);
                        label = null;
                        break;
                    case 820: // 0-9 ; %
                        codes = new int[]{52, 1642};
                        icon = new SpecialKeyDrawable(this, getTypeface(), "4", "\u066a", width, height);
                        label = null;
                        break;
                    case 1160: // 0-9 ; %
                        codes = new int[]{53, 94};
                        icon = new SpecialKeyDrawable(this, getTypeface(), "5", "^", width, height);
                        label = null;
                        break;
                    case 840: // 0-9 ; %
                        codes = new int[]{53, 94};
                        icon = new SpecialKeyDrawable(this, getTypeface(), "5", "^", width, height);
                        label = null;
                        break;
                    case 1210: // 0-9 ; %
                        codes = new int[]{54, 1750};
                        icon = new SpecialKeyDrawable(this, getTypeface(), "6", "\u06d6", width, height);
                        label = null;
                        break;
                    case 890: // 0-9 ; %
                        codes = new int[]{54, 1750};
                        icon = new SpecialKeyDrawable(this, getTypeface(), "6", "\u06d6", width, height);
                        label = null;
                        break;
                    case 1170: // 0-9 ; %
                        codes = new int[]{55, 1645};
                        icon = new SpecialKeyDrawable(this, getTypeface(), "7", "\u066d", width, height);
                        label = null;
                        break;
                    case 850: // 0-9 ; %
                        codes = new int[]{55, 1645};
                        icon = new SpecialKeyDrawable(this, getTypeface(), "7", "\u066d", width, height);
                        label = null;
                        break;
                    case 1130: // 0-9 ; %
                        codes = new int[]{49, 33};
                        icon = new SpecialKeyDrawable(this, getTypeface(), "1", "!", width, height);
                        label = null;
                        break;
                    case 810: // 0-9 ; %
                        codes = new int[]{49, 33};
                        icon = new SpecialKeyDrawable(this, getTypeface(), "1", "!", width, height);
                        label = null;
                        break;
                    case 1200: // م ژ
                        codes = new int[]{1605, 1688};
                        icon = new SpecialKeyDrawable(this, getTypeface(), "م","ژ", width, height);
                        label = null;
                        break;
                    // Single-glyph keys keep a one-element codes array and pass an empty upper
                    // text, so nothing is drawn in the upper corner.
                    case 700: // ؛
                        codes = new int[]{1563};
                        icon = new SpecialKeyDrawable(this, getTypeface(), "؛", "", width, height);
                        label = null;
                        break;
                    case 1100: // ل ۂ
                        codes = new int[]{1604, 1730};
                        icon = new SpecialKeyDrawable(this, getTypeface(), "ل", "ۂ", width, height);
                        label = null;
                        break;
                    case 1090: // ہ ء
                        codes = new int[]{1729, 1569};
                        icon = new SpecialKeyDrawable(this, getTypeface(), "\u06c1", "ء", width, height);
                        label = null;
                        break;
                    case 1080: // چج
                        codes = new int[]{1580, 1670};
                        icon = new SpecialKeyDrawable(this, getTypeface(), "ج", "چ", width, height);
                        label = null;
                        break;
                    case 650: // ا
                        codes = new int[]{1575, 1570};
                        icon = new SpecialKeyDrawable(this, getTypeface(), "ا", "آ", width, height);
                        label = null;
                        break;
                    case 1060: // تة
                        codes = new int[]{1578, 1731};
                        icon = new SpecialKeyDrawable(this, getTypeface(), "ت", "ۃ", width, height);
                        label = null;
                        break;
                    // The upper glyph here is the one SpecialKeyDrawable.draw checks for, so it is
                    // drawn lower than other upper glyphs.
                    case 1040: // پ
                        codes = new int[]{1662, 1617};
                        icon = new SpecialKeyDrawable(this, getTypeface(), "پ", "ّ", width, height);
                        label = null;
                        break;
                    case 1120: // 0-9 ; %
                        codes = new int[]{48, 126};
                        icon = new SpecialKeyDrawable(this, getTypeface(), "0", "~", width, height);
                        label = null;
                        break;
                    case 800: // 0-9 ; %
                        codes = new int[]{48, 126};
                        icon = new SpecialKeyDrawable(this, getTypeface(), "0", "~", width, height);
                        label = null;
                        break;
                    case 1110: // 0-9 ; %
                        codes = new int[]{57, 41};
                        icon = new SpecialKeyDrawable(this, getTypeface(), "9", ")", width, height);
                        label = null;
                        break;
                    case 790: // 0-9 ; %
                        codes = new int[]{57, 41};
                        icon = new SpecialKeyDrawable(this, getTypeface(), "9", ")", width, height);
                        label = null;
                        break;
                    case 1030: // ٹث
                        codes = new int[]{1657, 1579};
                        icon = new SpecialKeyDrawable(this, getTypeface(), "ٹ", "ث", width, height);
                        label = null;
                        break;
                    case 1020: // د ڈ
                        codes = new int[]{1583, 1672};
                        icon = new SpecialKeyDrawable(this, getTypeface(), "د", "ڈ", width, height);
                        label = null;
                        break;
                    case 1000: // ھ ذ
                        codes = new int[]{1726, 1584};
                        icon = new SpecialKeyDrawable(this, getTypeface(), "ھ", "ذ", width, height);
                        label = null;
                        break;
                    case 740: // ے
                        codes = new int[]{1746, 1747};
                            icon = new SpecialKeyDrawable(this, getTypeface(), "ے", "\u06d3", width, height);
                        label = null;
                        break;
                    case 460: // ,
                        codes = new int[]{1548, 1748};
                        icon = new SpecialKeyDrawable(this, getTypeface(), "،", "۔", width, height);
                        label = null;
                        break;
                    case 1150: // ص ض
                        codes = new int[]{1589, 1590};
                            icon = new SpecialKeyDrawable(this, getTypeface(), "ص", "ض", width, height);
                        label = null;
                        break;
                    case 970: // ط ظ
                        codes = new int[]{1591, 1592};
                            icon = new SpecialKeyDrawable(this, getTypeface(), "ط", "ظ", width, height);
                        label = null;
                        break;
                    // Codes 1180 and 860 give the same pair; 980 and 660 likewise both give the
                    // same two glyphs.
                    case 1180: // ر
                        codes = new int[]{1585, 1681};
                            icon = new SpecialKeyDrawable(this, getTypeface(), "ر", "ڑ", width, height);
                        label = null;
                        break;
                    case 1220: // حخ
                        codes = new int[]{1581, 1582};
                            icon = new SpecialKeyDrawable(this, getTypeface(), "ح", "خ", width, height);
                        label = null;
                        break;
                    case 900: // غ ئ
                        codes = new int[]{1594, 1574};
                        icon = new SpecialKeyDrawable(this, getTypeface(), "غ", "ئ", width, height);
                        label = null;
                        break;
                    case 880: // ع
                        codes = new int[]{1593};
                        icon = new SpecialKeyDrawable(this, getTypeface(), "\u0639", "", width, height);
                        label = null;
                        break;
                    case 990: // و
                        codes = new int[]{1608, 1586};
                            icon = new SpecialKeyDrawable(this, getTypeface(), "و", "ز", width, height);
                        label = null;
                        break;
                    case 760: // ش ؤ
                        codes = new int[]{1588, 1572};
                            icon = new SpecialKeyDrawable(this, getTypeface(), "ش", "ؤ", width, height);
                        label = null;
                        break;
                    case 680: // ی
                        codes = new int[]{1740, 1610};
                        icon = new SpecialKeyDrawable(this, getTypeface(), "ی", "ي", width, height);
                        label = null;
                        break;
                    case 710: // ق
                        codes = new int[]{1602};
                            icon = new SpecialKeyDrawable(this, getTypeface(), "ق", "", width, height);
                        label = null;
                        break;
                    case 720: // ف
                        codes = new int[]{1601};
                        icon = new SpecialKeyDrawable(this, getTypeface(), "\u0641", "", width, height);
                        label = null;
                        break;
                    case 860: // r
                        codes = new int[]{1585, 1681};
                            icon = new SpecialKeyDrawable(this, getTypeface(), "ر", "ڑ", width, height);
                        label = null;
                        break;
                    case 980: //n
                        codes = new int[]{1606, 1722};
                        icon = new SpecialKeyDrawable(this, getTypeface(), "ن", "ں", width, height);
                        label = null;
                        break;
                    case 780: // ' "
                        codes = new int[]{39, 34};


                            icon = new SpecialKeyDrawable(this, getTypeface(), "'", "\"", width, height);
                        label = null;
                        break;
                    case 770: // `
                        codes = new int[]{96};


                            icon = new SpecialKeyDrawable(this, getTypeface(), "`", "", width, height);
                        label = null;
                        break;
                        case 830: //' ک
                            codes = new int[]{1705, 1711};
                            icon = new SpecialKeyDrawable(this, getTypeface(), "ک", "گ", width, height);
                            label = null;
                            break;
                    case 660: // ن ں
                        codes = new int[]{1606, 1722};
                        icon = new SpecialKeyDrawable(this, getTypeface(), "ن", "ں", width, height);
                        label = null;
                        break;
                    case 750: // س
                        codes = new int[]{1587};
                        icon = new SpecialKeyDrawable(this, getTypeface(), "س", "", width, height);
                        label = null;
                        break;
                    case 670: // ؟
                        codes = new int[]{1567};
                        icon = new SpecialKeyDrawable(this, getTypeface(), "؟", "", width, height);
                        label = null;
                        break;
                    // Any key code not listed keeps its XML codes; only its face is replaced.
                    default:
                        // With no XML icon, the XML label becomes the drawn text; a null label
                        // gives an empty string, so the key draws nothing.
                        if (icon == null) {
                            // Draw the key's own label as text
                            String text = label != null ? label.toString() : "";
                             label = null;
                            icon = new DefaultKeyDrawable(this, text, width, height);

                        }else
                    {
                        // A key that already has an icon keeps it, wrapped so that every rewritten
                        // key's icon is one of this file's drawables.
                        label = null;
                        icon = new IconDrawable(this, icon, width, height);
                    }
                }
            }
        }

        /**
         * Shifting y by 10 moves the hit area down by 10 pixels. For a cancel key spanning y 100
         * to 149, a touch at 155 is tested as 145 and counts, while a touch at 105 is tested as 95
         * and fails unless the key's edge flags extend it upward.
         */
        @Override
        public boolean isInside(int x, int y) {
            // The cancel key reacts to touches slightly below it
            return super.isInside(x, codes[0] == KEYCODE_CANCEL ? y - 10 : y);
        }

        /**
         * The parent toggles pressed here, and that flag is read by the drawables' draw methods to
         * pick their colors.
         */
        @Override
        public void onReleased(boolean inside) {
            super.onReleased(inside);
        }
    }

    /**
     * Draws a large main glyph centered across the key and a smaller upper glyph at a quarter of
     * the width, using the typeface loaded by the keyboard.
     */
    public class SpecialKeyDrawable extends Drawable {
        private final Paint paintMain;
        private final Paint paintUpper;
        private final String textMain;
        private final String textUpper;
        private final LatinKey latinKey;
        private final Paint.FontMetrics fmMain;
        private final Paint.FontMetrics fmUpper;

        /**
         * w and h are the key's size; they become the bounds and set the text sizes, so the
         * drawable matches the key it was made for.
         */
        public SpecialKeyDrawable(LatinKey key, Typeface typeface, String mainText, String upperText, int w, int h) {
            this.latinKey = key;
            this.textMain = mainText;
            this.textUpper = upperText;
            paintMain = new Paint();
            paintMain.setAntiAlias(true);
            paintMain.setFakeBoldText(true);
            paintMain.setStyle(Paint.Style.FILL);
            paintMain.setTextAlign(Paint.Align.CENTER);
            paintMain.setTypeface(typeface);
            // Copying paintMain here gives the upper paint the same anti-aliasing, fake bold,
            // fill, center alignment and typeface; only the sizes set afterwards differ.
            paintUpper = new Paint(paintMain);
                // Main text is half the key height and upper text 0.3 of it. For h = 120 that is
                // 60 px and 36 px.
                float pixelMain = h * 0.5f * 1.0f;
                paintMain.setTextSize(pixelMain);

                float pixelUpper = h * 0.3f * 1.0f;
                paintUpper.setTextSize(pixelUpper);

            Rect bounds = new Rect();
            bounds.left = 0;
            bounds.top = 0;
            bounds.right = w;
            bounds.bottom = h;
            setBounds(bounds);

            // Metrics are taken after the sizes are set, because ascent and descent scale with
            // text size; the draw method reuses these cached values.
            fmMain = paintMain.getFontMetrics();
            fmUpper = paintUpper.getFontMetrics();

        }

        @Override
        public void draw(Canvas canvas) {
            // Colors are set on every draw because pressed changes between frames: white and cyan
            // while pressed, otherwise values from color resources.
            if (latinKey.pressed) {
                paintMain.setColor(Color.WHITE);
                paintUpper.setColor(Color.CYAN);
            } else {
                // Uses the keyboard's context field, which is set only after construction ends, so
                // drawing relies on the keyboard being fully built.
                am0.t(context, R.color.key_main_color, paintMain);
                am0.t(context, R.color.key_upper_color, paintUpper);
            }
            Rect bounds = getBounds();

                // The main glyph's y comes from am0.c with the cached ascent and descent, 2.0F and
                // five sevenths of the height. Integer division applies, so a height of 140 gives
                // 100.
                canvas.drawText(textMain, bounds.width() / 2, am0.c(fmMain.ascent, fmMain.descent, 2.0F, bounds.height() * 5 / 7), paintMain);
            // Only this one upper glyph uses half the height as its reference; every other upper
            // glyph uses a quarter. For height 140 that is 70 versus 35.
            if("ّ".equals(textUpper))
                canvas.drawText(textUpper, bounds.width() / 4, am0.c(fmUpper.ascent, fmUpper.descent, 2.0F, bounds.height() / 2), paintUpper);
            else
                canvas.drawText(textUpper, bounds.width() / 4, am0.c(fmUpper.ascent, fmUpper.descent, 2.0F, bounds.height() / 4), paintUpper);

        }

        /**
         * Reports the key size given to the constructor, so a view that sizes icons by intrinsic
         * dimensions gives this drawable the whole key.
         */
        @Override
        public int getIntrinsicHeight() {
            return getBounds().height();
        }

        @Override
        public int getIntrinsicWidth() {
            return getBounds().width();
        }

        /**
         * Alpha and color filter are applied to paintMain.
         */
        @Override
        public void setAlpha(int alpha) {
            paintMain.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter cf) {
            paintMain.setColorFilter(cf);
        }

        @Override
        public int getOpacity() {
            return PixelFormat.OPAQUE;
        }
    }

    /**
     * Wraps a key's XML icon so that every rewritten key carries one of this file's drawable
     * types; drawing, size, alpha and filter all pass through to the wrapped drawable.
     */
    public class IconDrawable extends Drawable {
        private final Drawable drawable;
        private final LatinKey latinKey;

        public IconDrawable(LatinKey key, Drawable drawable, int w, int h) {
            this.latinKey = key;
            this.drawable = drawable;
            // Bounds are copied once from the wrapped drawable at wrap time; draw delegates
            // directly, so the wrapped drawable paints within its own bounds.
            setBounds(drawable.getBounds());
        }

        @Override
        public void draw(Canvas canvas) {
            drawable.draw(canvas);
        }

        /**
         * Intrinsic size is the wrapped icon's own size, not the key size, unlike the two text
         * drawables.
         */
        @Override
        public int getIntrinsicHeight() {
            return drawable.getIntrinsicHeight();
        }

        @Override
        public int getIntrinsicWidth() {
            return drawable.getIntrinsicWidth();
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
        public int getOpacity() {
            return PixelFormat.OPAQUE;
        }
    }

    /**
     * Draws one string centered in the key with the platform default typeface, not the font loaded
     * by the keyboard; used for the custom key and for unlisted keys without an icon.
     */
    public class DefaultKeyDrawable extends Drawable {
        private final Paint paintMain;
        private final String textMain;
        private final LatinKey latinKey;
        private final Paint.FontMetrics fmMain;

        /**
         * mainText must be non-null, since its length is read below; the callers pass either a
         * Prefs value or a label converted to a string, which is empty when the label was null.
         */
        public DefaultKeyDrawable(LatinKey key, String mainText, int w, int h) {
            paintMain = new Paint();
            paintMain.setAntiAlias(true);
            paintMain.setFakeBoldText(true);
            paintMain.setStyle(Paint.Style.FILL);
            paintMain.setTextAlign(Paint.Align.CENTER);
            paintMain.setTypeface(Typeface.DEFAULT);
            this.latinKey = key;
            this.textMain = mainText;

                // A single character is sized at 0.35 of the height; longer text uses 0.3 of the
                // smaller side. For w = 100 and h = 160, "A" gets 56 px and "abc" gets 30 px.
                float pixelMain = h * 0.35f * 1.0f;
            if (textMain.length() > 1) {
                    pixelMain = Math.min(w, h) * 0.3f * 1.0f;
            }
                paintMain.setTextSize(pixelMain);

            Rect bounds = new Rect();
            bounds.left = 0;
            bounds.top = 0;
            bounds.right = w;
            bounds.bottom = h;

            setBounds(bounds);

            // Taken after setTextSize so the cached ascent and descent match the final size used
            // in draw.
            fmMain = paintMain.getFontMetrics();

        }

        /**
         * Text is white while the key is pressed; otherwise its color comes from the
         * key_main_color resource through the outer keyboard's context.
         */
        @Override
        public void draw(Canvas canvas) {
            if (latinKey.pressed) {
                paintMain.setColor(Color.WHITE);

            } else {
                am0.t(context, R.color.key_main_color, paintMain);

            }
            Rect bounds = getBounds();

                // x is the horizontal center. The y value comes from am0.c with the cached
                // metrics, 2.0F and half the height, so for a height of 160 the reference value is
                // 80.
                canvas.drawText(textMain, bounds.width() / 2, am0.c(fmMain.ascent, fmMain.descent, 2.0F, bounds.height() / 2), paintMain);

        }

        /**
         * Like SpecialKeyDrawable, reports the key size from the constructor rather than the
         * text's measured size.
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
        public void setAlpha(int alpha) {
            paintMain.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter cf) {
            paintMain.setColorFilter(cf);
        }

        @Override
        public int getOpacity() {
            return PixelFormat.OPAQUE;
        }
    }

}
