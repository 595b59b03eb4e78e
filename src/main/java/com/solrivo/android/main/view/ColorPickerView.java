/*
 * Builds a colour-picking dialog around a touchable palette view. The view renders its palette
 * once per size change by calling colorAt for every pixel, and a touch maps the finger position
 * back through the same colorAt, so the picked colour is exactly the pixel under the finger. Each
 * pick is stored in color and announced through onChange, which the dialog uses to repaint its
 * swatch; OK then passes color to the listener.
 */
package com.solrivo.android.main.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bddroid.android.somali.R;
import com.solrivo.android.main.activity.ActivitySettings;

import callback.OptionListener;

/**
 * A colour palette (hue across, light to dark down, a grey row at the bottom) and the dialog the
 * wallpaper settings pick their colours with. The dialog holds {@code extra_layout} (the "use the
 * wallpaper image" row with checkbox {@code cb}, hidden unless the caller shows it),
 * {@code color_layout} (the palette and a swatch) and {@code icon} (the wallpaper image preview).
 */
public class ColorPickerView extends View {
    /**
     * The currently picked colour; it starts as the constructor's value and is overwritten on
     * every touch event, moves included.
     */
    public int color;
    /**
     * Run after each touch update; may be null, in which case touches only change color.
     */
    public Runnable onChange;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Null until the view first gets a non-zero size, so onDraw draws nothing before that.
     */
    private Bitmap palette;

    public ColorPickerView(Context context, int color) {
        super(context);
        this.color = color;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(3f);
    }

    /** The colour at (x, y) of a palette w × h. */
    public static int colorAt(float x, float y, int w, int h) {
        // The horizontal fraction is clamped to 0..1, so a finger dragged past either edge still
        // yields a valid hue or grey.
        float fx = Math.max(0f, Math.min(1f, x / w));
        // The bottom 15% is the grey strip; e.g. with h = 200 it starts at y = 170.
        float greyTop = h * 0.85f;
        if (y >= greyTop) {
            // Grey runs from white on the left to black on the right: with w = 100, x = 25 gives
            // fx 0.25 and v = round(191.25) = 191.
            int v = Math.round(255 * (1f - fx));
            return Color.rgb(v, v, v);
        }
        // The coloured area has two halves: the upper one raises saturation from 0 (white) to 1 at
        // full brightness, and the lower one lowers brightness to 0 at full saturation. With h =
        // 200, half is 85: y = 42.5 gives sat 0.5 and val 1, while y = 127.5 gives sat 1 and val
        // 0.5.
        float half = greyTop / 2f;
        float sat = y < half ? y / half : 1f;
        float val = y < half ? 1f : 1f - (y - half) / half;
        // Hue is fx scaled to 0..359 degrees; the max calls keep sat and val from going negative
        // when colorAt is called with a negative y.
        return Color.HSVToColor(new float[]{fx * 359f, Math.max(0f, sat), Math.max(0f, val)});
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A bitmap of zero size cannot be created, so a layout pass with no size leaves any
        // earlier palette in place.
        if (w <= 0 || h <= 0) {
            return;
        }
        // Every size change recomputes all w × h pixels through colorAt, so what is drawn and what
        // a touch picks always agree.
        int[] pixels = new int[w * h];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                pixels[y * w + x] = colorAt(x, y, w, h);
            }
        }
        palette = Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (palette != null) {
            canvas.drawBitmap(palette, 0, 0, null);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // y is clamped to 0..height-1 so a finger dragged above or below the view still picks a
        // top-row colour or a grey; x needs no clamp because colorAt clamps it.
        color = colorAt(event.getX(), Math.max(0f, Math.min(getHeight() - 1, event.getY())), getWidth(), getHeight());
        if (onChange != null) {
            onChange.run();
        }
        // Returning true for the down event keeps the move and up events coming, so dragging
        // updates the colour continuously.
        return true;
    }

    /**
     * Shows the picker dialog starting at {@code color}; OK hands the picked colour to
     * {@code listener}.
     */
    public static AlertDialog create(Activity activity, OptionListener listener, int color) {
        // 16 dp in pixels; the palette and preview are 12 × pad (192 dp) tall and the swatch is 2
        // × pad (32 dp).
        int pad = Math.round(16 * activity.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, 0);

        LinearLayout extra = new LinearLayout(activity);
        // The ids let the caller find these views on the returned dialog, which is already shown,
        // to toggle them or fill the preview.
        extra.setId(R.id.extra_layout);
        extra.setVisibility(View.GONE);
        CheckBox checkBox = new CheckBox(activity);
        checkBox.setId(R.id.cb);
        // Not clickable, so taps on the checkbox fall through to the row's click listener.
        checkBox.setClickable(false);
        extra.addView(checkBox);
        TextView label = new TextView(activity);
        label.setText("Use wallpaper image as background");
        extra.addView(label);
        // Only a settings activity gets a row click handler; elsewhere tapping the row does
        // nothing.
        if (activity instanceof ActivitySettings) {
            extra.setOnClickListener(((ActivitySettings) activity)::onCurrentWallpaperImageClick);
        }
        root.addView(extra);

        LinearLayout colorLayout = new LinearLayout(activity);
        colorLayout.setId(R.id.color_layout);
        colorLayout.setOrientation(LinearLayout.VERTICAL);
        ColorPickerView picker = new ColorPickerView(activity, color);
        colorLayout.addView(picker, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, pad * 12));
        View swatch = new View(activity);
        swatch.setBackgroundColor(color);
        colorLayout.addView(swatch, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, pad * 2));
        // Keeps the swatch showing the last picked colour; until the first touch it shows the
        // starting colour.
        picker.onChange = () -> swatch.setBackgroundColor(picker.color);
        root.addView(colorLayout);

        ImageView icon = new ImageView(activity);
        icon.setId(R.id.icon);
        icon.setVisibility(View.GONE);
        icon.setAdjustViewBounds(true);
        root.addView(icon, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, pad * 12));

        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle("Select color")
                .setView(root)
                .setPositiveButton("OK", (d, which) -> listener.onOptionSelected(picker.color))
                .setNegativeButton("CANCEL", null)
                .create();
        dialog.show();
        return dialog;
    }
}
