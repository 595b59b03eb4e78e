/*
 * Custom view that inflates a native-ad template layout, chosen by an XML attribute, and keeps
 * references to its child views for later binding. Both constructors read the layout resource from
 * the styled attributes and inflate it directly into this FrameLayout. onFinishInflate then
 * resolves the NativeAdView and each asset view by id against that inflated template. The chosen
 * layout must supply every id looked up there.
 */
package com.solrivo.android.main.ads.admob;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bddroid.android.somali.R;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;

import f1.CircleStyleables;

import okhttp3.n_2;

public class TemplateView extends FrameLayout {

    /**
     * Resource id of the template inflated into this view.
     */
    public int layoutId;
    public NativeAdView nativeAdView;
    public n_2 nativeAd;

    public TextView primaryText;
    public TextView secondaryText;
    public TextView bodyText;
    public RatingBar ratingBar;
    public Button ctaButton;
    public ImageView iconView;
    public MediaView mediaView;

    public TemplateView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public TemplateView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    public final void initAttributes(Context context, AttributeSet attrs){
        // Index 0 of the styleable array holds the layout reference; no default style attribute or
        // style resource is applied.
        TypedArray styledAttributes = context.getTheme().obtainStyledAttributes(attrs, CircleStyleables.templateViewAttrs, 0, 0);
        try {
            // Falls back to gnt_small_template_view when the attribute is absent or attrs is null.
            layoutId = styledAttributes.getResourceId(0, R.layout.gnt_small_template_view);
        } finally {
            // Recycling in finally returns the TypedArray even if the lookup throws.
            styledAttributes.recycle();
        }

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Passing this as root attaches the template's views as children of this layout.
        inflater.inflate(layoutId, this);
    }

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();

        nativeAdView = findViewById(R.id.native_ad_view);
        primaryText = findViewById(R.id.primary);
        secondaryText = findViewById(R.id.secondary);
        bodyText = findViewById(R.id.body);
        ratingBar = findViewById(R.id.rating_bar);
        // Disabled so the rating shows stars but cannot be changed by touch; if the template lacks
        // rating_bar this call throws NullPointerException.
        ratingBar.setEnabled(false);
        ctaButton = findViewById(R.id.cta);
        iconView = findViewById(R.id.icon);
        mediaView = findViewById(R.id.media_view);
        ConstraintLayout background = findViewById(R.id.background);
    }
}
