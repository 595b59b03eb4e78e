/*
 * Builds an on-screen keyboard on the platform Keyboard class, in which every key parsed from the
 * layout XML becomes a LatinKey whose label is replaced by a drawn icon. Placeholder key codes in
 * the layout are swapped for a pair of Gujarati code points, which SpecialKeyDrawable shows as a
 * large main glyph with a small alternate in the upper left. Other keys have their label text or
 * existing icon redrawn by DefaultKeyDrawable or IconDrawable. A static typeface is loaded before
 * the superclass parses the layout, and the drawables read the outer context only when they draw.
 * The key with code 10 is kept so setImeOptions can retitle it after construction.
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

/**
 * Inner classes are non-static, so every drawable reaches the enclosing keyboard's context field
 * through the outer instance.
 */
public class GujaratiKeyboard extends Keyboard {

    /**
     * Read by the inner drawables only at draw time; it is still null while the superclass
     * constructor builds the keys, so key construction must not use it.
     */
    Context context;
    /**
     * Assigned from inside the superclass constructor through createKeyFromXml, so it must keep no
     * initializer: a field initializer would run after super() returns and reset it to null. It
     * stays null when no key has code 10, and when several keys have that code the last one parsed
     * wins.
     */
    private Key mEnterKey;

    /**
     * Returns the font loaded by the most recent constructor call, or null if no keyboard has been
     * built yet.
     */
    public static Typeface getTypeface() {
        return typeface;
    }

    /**
     * Static, so one font is shared by all instances and is replaced each time any keyboard is
     * constructed.
     */
    private static Typeface typeface;

    /**
     * Runs as the argument to super(...), so the typeface exists before the superclass parses the
     * layout and LatinKey constructors can pass it to SpecialKeyDrawable; returning the context
     * unchanged lets it sit inside that call.
     */
    private static Context initilize(Context context) {
        typeface = Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Medium.ttf");

        return context;
    }

    public GujaratiKeyboard(Context context, int layoutTemplateResId) {
        // The superclass inflates the layout here and calls createKeyFromXml once for each key
        // before the context field below is set.
        super(initilize(context), layoutTemplateResId);
        this.context = context;
    }



    public GujaratiKeyboard(Context context, int layoutTemplateResId, CharSequence characters,
                          int columns, int horizontalPadding) {
        // Same ordering as the other constructor: the font is loaded first, and the context field
        // is set only after the superclass has finished building keys.
        super(initilize(context), layoutTemplateResId, characters, columns, horizontalPadding);
        this.context = context;
    }

    @Override
    public Key createKeyFromXml(Resources res, Row parent, int x, int y,
                                   android.content.res.XmlResourceParser parser) {
        Key key = new LatinKey(res, parent, x, y, parser);
        // Code 10 is the line-feed character and marks the enter key. The check sees the codes
        // after LatinKey has rewritten them, so a layout key must carry code 10 itself to be
        // picked.
        if (key.codes[0] == 10) {
            mEnterKey = key;
        }
        return key;
    }

    /**
     * Does nothing unless the loaded layout had an enter key. Text actions set a label and clear
     * both icons; the search branch and the default branch set an icon and clear the label.
     */
    public void setImeOptions(Resources res, int options) {
        if (mEnterKey == null) {
            return;
        }

        // Masking keeps the action bits plus the no-enter flag. Example: IME_ACTION_SEARCH alone
        // gives 3 and matches the search case, but IME_ACTION_SEARCH with IME_FLAG_NO_ENTER_ACTION
        // keeps the flag bit, matches no case and falls to default.
        switch (options&(EditorInfo.IME_MASK_ACTION|EditorInfo.IME_FLAG_NO_ENTER_ACTION)) {
            // The icon set by LatinKey is dropped here, so the view draws this label string in its
            // place.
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
            // Search sets the search icon and clears the label; iconPreview is left as it was.
            case EditorInfo.IME_ACTION_SEARCH:
                mEnterKey.icon = res.getDrawable(R.drawable.ic_search_black_24dp);
                mEnterKey.label = null;
                break;
            case EditorInfo.IME_ACTION_SEND:
                mEnterKey.iconPreview = null;
                mEnterKey.icon = null;
                mEnterKey.label = res.getText(R.string.send_key);
                break;
            // Every other value falls here, including IME_ACTION_DONE, IME_ACTION_NONE and any
            // option carrying IME_FLAG_NO_ENTER_ACTION, and each shows the same search icon.
            default:
                mEnterKey.icon = res.getDrawable(R.drawable.ic_search_black_24dp);
                mEnterKey.label = null;
                break;
        }
    }

    /**
     * Key type created for every layout entry; its constructor moves the key's visible text or
     * icon into a custom drawable.
     */
    public class LatinKey extends Keyboard.Key {

        public LatinKey(Resources res, Row parent, int x, int y,
                        XmlResourceParser parser) {
            // The superclass fills codes, label, icon, width and height from the XML attributes,
            // and the switch below reads all of them.
            super(res, parent, x, y, parser);

            // Custom key codes are replaced by a Gujarati main character and an alternate one.
            if (this.codes != null && this.codes.length > 0 && !isShifted()) {
                // Each numbered case puts the main code point first in codes and, when there is
                // one, an alternate second, and draws both with the bundled font. Cases with a
                // one-element array pass an empty upper string, so only the main glyph appears.
                // Some placeholders give identical results, for example 690 and 1010, or 730 and
                // 1050.
                switch (this.codes[0]) {
                    // Keeps its codes and shows whatever text Prefs.customKeyLabel holds, in the
                    // default font.
                    case -13:
                        label = null;
                        icon = new DefaultKeyDrawable(this, Prefs.customKeyLabel, width, height);
                        break;
                    // Example: placeholder 460 becomes codes {44, 2701}; 44 is the comma drawn as
                    // the large main text, and the alternate is drawn as the small upper text.
                    case 460:
                        label = null;
                        this.codes = new int[]{44, 2701};
                        icon = new SpecialKeyDrawable(this, typeface, ",", "\u0a8d", width, height);
                        break;
                    case 650:
                        label = null;
                        this.codes = new int[]{2751, 2695};
                        icon = new SpecialKeyDrawable(this, typeface, "\u0abf", "\u0a87", width, height);
                        break;
                    case 660:
                        label = null;
                        this.codes = new int[]{2744, 2742};
                        icon = new SpecialKeyDrawable(this, typeface, "\u0ab8", "\u0ab6", width, height);
                        break;
                    case 670:
                        label = null;
                        this.codes = new int[]{2741};
                        icon = new SpecialKeyDrawable(this, typeface, "\u0ab5", "", width, height);
                        break;
                    case 680:
                        label = null;
                        this.codes = new int[]{2730, 2731};
                        icon = new SpecialKeyDrawable(this, typeface, "\u0aaa", "\u0aab", width, height);
                        break;
                    case 690:
                        label = null;
                        this.codes = new int[]{2793, 2755};
                        icon = new SpecialKeyDrawable(this, typeface, "\u0ae9", "\u0ac3", width, height);
                        break;
                    case 700:
                        label = null;
                        this.codes = new int[]{2736};
                        icon = new SpecialKeyDrawable(this, typeface, "\u0ab0", "", width, height);
                        break;
                    case 710:
                        label = null;
                        this.codes = new int[]{2709, 2710};
                        icon = new SpecialKeyDrawable(this, typeface, "\u0a95", "\u0a96", width, height);
                        break;
                    case 720:
                        label = null;
                        this.codes = new int[]{2724, 2725};
                        icon = new SpecialKeyDrawable(this, typeface, "\u0aa4", "\u0aa5", width, height);
                        break;
                    case 730:
                        label = null;
                        this.codes = new int[]{2798, 40};
                        icon = new SpecialKeyDrawable(this, typeface, "\u0aee", "(", width, height);
                        break;
                    case 740:
                        label = null;
                        this.codes = new int[]{2714, 2715};
                        icon = new SpecialKeyDrawable(this, typeface, "\u0a9a", "\u0a9b", width, height);
                        break;
                    case 750:
                        label = null;
                        this.codes = new int[]{2719, 2720};
                        icon = new SpecialKeyDrawable(this, typeface, "\u0a9f", "\u0aa0", width, height);
                        break;
                    case 760:
                        label = null;
                        this.codes = new int[]{2690, 2689};
                        icon = new SpecialKeyDrawable(this, typeface, "\u0a82", "\u0a81", width, height);
                        break;
                    case 770:
                        label = null;
                        this.codes = new int[]{2735};
                        icon = new SpecialKeyDrawable(this, typeface, "\u0aaf", "", width, height);
                        break;
                    case 780:
                        label = null;
                        this.codes = new int[]{2743, 2404};
                        icon = new SpecialKeyDrawable(this, typeface, "\u0ab7", "\u0964", width, height);
                        break;
                    case 790:
                        label = null;
                        this.codes = new int[]{2799, 41};
                        icon = new SpecialKeyDrawable(this, typeface, "\u0aef", ")", width, height);
                        break;
                    case 800:
                        label = null;
                        this.codes = new int[]{2790, 2691};
                        icon = new SpecialKeyDrawable(this, typeface, "\u0ae6", "\u0a83", width, height);
                        break;
                    case 810:
                        label = null;
                        this.codes = new int[]{2791, 2404};
                        icon = new SpecialKeyDrawable(this, typeface, "\u0ae7", "\u0964", width, height);
                        break;
                    case 820:
                        label = null;
                        this.codes = new int[]{2794};
                        icon = new SpecialKeyDrawable(this, typeface, "\u0aea", "", width, height);
                        break;
                    case 830:
                        label = null;
                        this.codes = new int[]{2753, 2697};
                        icon = new SpecialKeyDrawable(this, typeface, "\u0ac1", "\u0a89", width, height);
                        break;
                    case 840:
                        label = null;
                        this.codes = new int[]{2795};
                        icon = new SpecialKeyDrawable(this, typeface, "\u0aeb", "", width, height);
                        break;
                    case 850:
                        label = null;
                        this.codes = new int[]{2797};
                        icon = new SpecialKeyDrawable(this, typeface, "\u0aed", "", width, height);
                        break;
                    case 860:
                        label = null;
                        this.codes = new int[]{2738, 2739};
                        icon = new SpecialKeyDrawable(this, typeface, "\u0ab2", "\u0ab3", width, height);
                        break;
                    case 870:
                        label = null;
                        this.codes = new int[]{2792, 2757};
                        icon = new SpecialKeyDrawable(this, typeface, "\u0ae8", "\u0ac5", width, height);
                        break;
                    case 880:
                        label = null;
                        this.codes = new int[]{2728};
                        icon = new SpecialKeyDrawable(this, typeface, "\u0aa8", "", width, height);
                        break;
                    case 890:
                        label = null;
                        this.codes = new int[]{2796};
                        icon = new SpecialKeyDrawable(this, typeface, "\u0aec", "", width, height);
                        break;
                    case 900:
                        label = null;
                        this.codes = new int[]{2734, 2723};
                        icon = new SpecialKeyDrawable(this, typeface, "\u0aae", "\u0aa3", width, height);
                        break;
                    case 970:
                        label = null;
                        this.codes = new int[]{2764, 2707};
                        icon = new SpecialKeyDrawable(this, typeface, "\u0acc", "\u0a93", width, height);
                        break;
                    case 980:
                        label = null;
                        this.codes = new int[]{2763, 2707};
                        icon = new SpecialKeyDrawable(this, typeface, "\u0acb", "\u0a93", width, height);
                        break;
                    case 990:
                        label = null;
                        this.codes = new int[]{2748, 2718};
                        icon = new SpecialKeyDrawable(this, typeface, "\u0abc", "\u0a9e", width, height);
                        break;
                    case 1000:
                        label = null;
                        this.codes = new int[]{2750, 2694};
                        icon = new SpecialKeyDrawable(this, typeface, "\u0abe", "\u0a86", width, height);
                        break;
                    case 1010:
                        label = null;
                        this.codes = new int[]{2793, 2755};
                        icon = new SpecialKeyDrawable(this, typeface, "\u0ae9", "\u0ac3", width, height);
                        break;
                    case 1020:
                        label = null;
                        this.codes = new int[]{2752, 2696};
                        icon = new SpecialKeyDrawable(this, typeface, "\u0ac0", "\u0a88", width, height);
                        break;
                    case 1030:
                        label = null;
                        this.codes = new int[]{2754, 2698};
                        icon = new SpecialKeyDrawable(this, typeface, "\u0ac2", "\u0a8a", width, height);
                        break;
                    case 1040:
                        label = null;
                        this.codes = new int[]{2732, 2733};
                        icon = new SpecialKeyDrawable(this, typeface, "\u0aac", "\u0aad", width, height);
                        break;
                    case 1050:
                        label = null;
                        this.codes = new int[]{2798, 40};
                        icon = new SpecialKeyDrawable(this, typeface, "\u0aee", "(", width, height);
                        break;
                    case 1060:
                        label = null;
                        this.codes = new int[]{2745, 2713};
                        icon = new SpecialKeyDrawable(this, typeface, "\u0ab9", "\u0a99", width, height);
                        break;
                    case 1070:
                        label = null;
                        this.codes = new int[]{2711, 2712};
                        icon = new SpecialKeyDrawable(this, typeface, "\u0a97", "\u0a98", width, height);
                        break;
                    case 1080:
                        label = null;
                        this.codes = new int[]{2726, 2727};
                        icon = new SpecialKeyDrawable(this, typeface, "\u0aa6", "\u0aa7", width, height);
                        break;
                    case 1090:
                        label = null;
                        this.codes = new int[]{2765, 2693};
                        icon = new SpecialKeyDrawable(this, typeface, "\u0acd", "\u0a85", width, height);
                        break;
                    case 1100:
                        label = null;
                        this.codes = new int[]{2759, 2703};
                        icon = new SpecialKeyDrawable(this, typeface, "\u0ac7", "\u0a8f", width, height);
                        break;
                    case 1110:
                        label = null;
                        this.codes = new int[]{2799, 41};
                        icon = new SpecialKeyDrawable(this, typeface, "\u0aef", ")", width, height);
                        break;
                    case 1120:
                        label = null;
                        this.codes = new int[]{2790, 2691};
                        icon = new SpecialKeyDrawable(this, typeface, "\u0ae6", "\u0a83", width, height);
                        break;
                    case 1130:
                        label = null;
                        this.codes = new int[]{2791, 2404};
                        icon = new SpecialKeyDrawable(this, typeface, "\u0ae7", "\u0964", width, height);
                        break;
                    case 1140:
                        label = null;
                        this.codes = new int[]{2794};
                        icon = new SpecialKeyDrawable(this, typeface, "\u0aea", "", width, height);
                        break;
                    case 1150:
                        label = null;
                        this.codes = new int[]{2760, 2704};
                        icon = new SpecialKeyDrawable(this, typeface, "\u0ac8", "\u0a90", width, height);
                        break;
                    case 1160:
                        label = null;
                        this.codes = new int[]{2795};
                        icon = new SpecialKeyDrawable(this, typeface, "\u0aeb", "", width, height);
                        break;
                    case 1170:
                        label = null;
                        this.codes = new int[]{2797};
                        icon = new SpecialKeyDrawable(this, typeface, "\u0aed", "", width, height);
                        break;
                    case 1180:
                        label = null;
                        this.codes = new int[]{2761, 2705};
                        icon = new SpecialKeyDrawable(this, typeface, "\u0ac9", "\u0a91", width, height);
                        break;
                    case 1190:
                        label = null;
                        this.codes = new int[]{2792, 2757};
                        icon = new SpecialKeyDrawable(this, typeface, "\u0ae8", "\u0ac5", width, height);
                        break;
                    case 1200:
                        label = null;
                        this.codes = new int[]{2721, 2722};
                        icon = new SpecialKeyDrawable(this, typeface, "\u0aa1", "\u0aa2", width, height);
                        break;
                    case 1210:
                        label = null;
                        this.codes = new int[]{2796};
                        icon = new SpecialKeyDrawable(this, typeface, "\u0aec", "", width, height);
                        break;
                    case 1220:
                        label = null;
                        this.codes = new int[]{2716, 2717};
                        icon = new SpecialKeyDrawable(this, typeface, "\u0a9c", "\u0a9d", width, height);
                        break;
                    // Keys without a placeholder keep their codes; their text or icon moves into a
                    // drawable and the label is cleared, because the view draws a key's label
                    // instead of its icon whenever a label is present.
                    default:
                        if (icon == null) {
                            // A missing label becomes an empty string, which DefaultKeyDrawable
                            // sizes with the single-character rule and draws as nothing.
                            String keyLabel = "";
                            if (label != null) {
                                keyLabel = label.toString();
                            }
                            icon = new DefaultKeyDrawable(this, keyLabel, width, height);
                            label = null;
                        } else {
                            // Wrapping keeps the layout's own icon image and its bounds.
                            icon = new IconDrawable(this, icon, width, height);
                            label = null;
                        }
                        break;
                }
            }
        }

        /**
         * Example for a key without edge flags, drawn from y = 100 to 150: with code -3, a touch
         * at 155 is tested as 145 and hits, while a touch at 105 is tested as 95 and misses, so
         * the hit area sits 10 pixels below the drawn key.
         */
        @Override
        public boolean isInside(int x, int y) {
            // Keys with code -3 get their touch area shifted by 10 pixels
            int fixedY = codes[0] == -3 ? y - 10 : y;
            // The superclass still applies its usual bounds and edge-flag checks to the adjusted
            // point.
            boolean isInside = super.isInside(x, fixedY);
            return isInside;
        }

        /**
         * Only delegates; the drawables read the pressed field, which the superclass press and
         * release handlers update, each time they draw.
         */
        @Override
        public void onReleased(boolean inside) {
            super.onReleased(inside);
        }
    }


    /**
     * Draws two texts on one key, the main text large and centred lower down and the alternate
     * small in the upper left, and recolours both on every draw from the key's pressed state.
     */
    public class SpecialKeyDrawable extends Drawable {
        private final Paint paintMain;
        private final Paint paintUpper;
        private final String textMain;
        private final String textUpper;
        private final Paint.FontMetrics fmMain;
        private final Paint.FontMetrics fmUpper;
        /**
         * Read in draw so the colours follow this key's current pressed state.
         */
        private final LatinKey latinKey;

        public SpecialKeyDrawable(LatinKey latinKey, Typeface typeface, String textMain, String textUpper, int width, int height) {
            this.latinKey = latinKey;
            this.textMain = textMain;
            this.textUpper = textUpper;

            paintMain = new Paint();
            paintMain.setAntiAlias(true);
            paintMain.setFakeBoldText(true);
            paintMain.setStyle(Paint.Style.FILL);
            paintMain.setTextAlign(Paint.Align.CENTER);
            paintMain.setTypeface(typeface);
            // Copying at this point gives the upper paint the same antialias, bold, fill, centre
            // alignment and typeface, so only the text sizes differ after this line.
            paintUpper = new Paint(paintMain);

            // Sizes scale with key height: a 120-pixel key gets 60-pixel main text and 36-pixel
            // upper text.
            paintMain.setTextSize(height * 0.5f);
            paintUpper.setTextSize(height * 0.3f);

            Rect bounds = new Rect();
            bounds.left = 0;
            bounds.top = 0;
            bounds.right = width;
            bounds.bottom = height;
            // Bounds start at the origin and match the key size, and the intrinsic size getters
            // report them back.
            setBounds(bounds);

            // Metrics are read after the sizes are set, so they match the text actually drawn;
            // changing a size later would need them read again.
            fmMain = paintMain.getFontMetrics();
            fmUpper = paintUpper.getFontMetrics();
        }

        @Override
        public void draw(Canvas canvas) {
            // Pressed keys use fixed white and cyan; otherwise each paint is passed to am0.t
            // together with its colour resource.
            if (latinKey.pressed) {
                paintMain.setColor(Color.WHITE);
                paintUpper.setColor(Color.CYAN);
            } else {
                am0.t(context,R.color.key_main_color,paintMain);
              am0.t(context,R.color.key_upper_color,paintUpper);


            }
            // With centre alignment, x is the horizontal centre of each text. Example for a 100 by
            // 120 key: the main text centres at x = 50 with 120*5/7 = 85 passed to am0.c, and the
            // upper text at x = 25 with 120/4 = 30; integer division drops the fractions.
            Rect bounds = getBounds();
            canvas.drawText(textMain, bounds.width() / 2, am0.c(fmMain.ascent, fmMain.descent, 2.0F, bounds.height() * 5 / 7), paintMain);
            // An empty upper string, used by the one-code keys, draws nothing here.
            canvas.drawText(textUpper, bounds.width() / 4, am0.c(fmUpper.ascent, fmUpper.descent, 2.0F, bounds.height() / 4), paintUpper);
        }

        @Override
        public int getIntrinsicHeight() {
            // Reports the key height fixed in the constructor.
            return getBounds().height();
        }

        @Override
        public int getIntrinsicWidth() {
            return getBounds().width();
        }

        /**
         * Alpha and colour filter reach only the main paint; the upper text keeps its own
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
     * Draws one text centred on the key in the system default font; used for ordinary labels and
     * for the custom-label key.
     */
    public class DefaultKeyDrawable extends Drawable {
        private final Paint paintMain;
        private final String textMain;
        private final Paint.FontMetrics fmMain;
        private final LatinKey latinKey;

        public DefaultKeyDrawable(LatinKey latinKey, String textMain, int width, int height) {
            paintMain = new Paint();
            this.latinKey = latinKey;
            paintMain.setAntiAlias(true);
            paintMain.setFakeBoldText(true);
            paintMain.setStyle(Paint.Style.FILL);
            paintMain.setTextAlign(Paint.Align.CENTER);

            // Uses the default font rather than the bundled one, so Latin labels keep the system
            // look.
            paintMain.setTypeface(Typeface.DEFAULT);

            this.textMain = textMain;

            // Multi-character labels are sized from the smaller side so they fit across the key.
            // Example for an 80 by 120 key: "abc" gets 0.3 * 80 = 24 pixels, while a one-character
            // or empty label gets 0.35 * 120 = 42 pixels.
            if (textMain.length() > 1) {
                paintMain.setTextSize(Math.min(width, height) * 0.3f);
            } else {
                paintMain.setTextSize(height * 0.35f);
            }

            Rect bounds = new Rect();
            bounds.left = 0;
            bounds.top = 0;
            bounds.right = width;
            bounds.bottom = height;
            setBounds(bounds);

            // Read after the size is set, so am0.c gets the metrics for the size actually drawn.
            fmMain = paintMain.getFontMetrics();

        }

        @Override
        public void draw(Canvas canvas) {
            // The colour is chosen again on every draw; the unpressed path passes the main colour
            // resource to am0.t.
            if (latinKey.pressed) {
                paintMain.setColor(Color.WHITE);
            } else {
                am0.t(context,R.color.key_main_color,paintMain);
            }
            Rect bounds = getBounds();
            // x is the key's centre because of centre alignment; for a 120-pixel key, am0.c
            // receives 60 as its last argument.
            canvas.drawText(textMain, bounds.width() / 2, am0.c(fmMain.ascent, fmMain.descent, 2.0F, bounds.height() / 2), paintMain);
        }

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
            // Takes effect on the next draw, since the same paint is reused for every draw.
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
     * Wraps an icon defined in the layout so it goes through the same Drawable path as the text
     * drawables; every call is passed on to the wrapped icon.
     */
    public class IconDrawable extends Drawable {
        private final Drawable drawable;
        private final LatinKey latinKey;

        public IconDrawable(LatinKey latinKey, Drawable drawable, int width, int height) {
            this.latinKey = latinKey;
            this.drawable = drawable;
            // Bounds are copied once from the wrapped icon; later changes to the icon's bounds are
            // not mirrored here.
            setBounds(drawable.getBounds());
        }

        @Override
        public void draw(Canvas canvas) {
            // The wrapped icon draws at its own bounds, so calling setBounds on this wrapper does
            // not move the image.
            drawable.draw(canvas);
        }

        @Override
        public int getIntrinsicHeight() {
            // Size comes from the wrapped icon's intrinsic size, not from this wrapper's bounds.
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
        public void setColorFilter(ColorFilter colorFilter) {
            // The filter is applied to the wrapped icon itself, so it persists if that icon is
            // drawn elsewhere.
            drawable.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            // Reports OPAQUE whatever the wrapped icon's own opacity is.
            return PixelFormat.OPAQUE;
        }
    }

}
