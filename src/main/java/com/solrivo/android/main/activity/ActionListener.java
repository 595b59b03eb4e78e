/*
 * Handles every position change of the slider it is set on, whatever the kind. The new integer
 * value is saved for the target BackgroundFeaturesFragment and applied to the preview ImageView in
 * its root view.
 */
package com.solrivo.android.main.activity;

import android.widget.ImageView;

import com.bddroid.android.somali.R;
import com.rey.material.widget.Slider;
import com.solrivo.android.main.utility.DictionaryUtils;
import com.solrivo.android.main.utility.Prefs;

import app.dictionary.fragment.BackgroundFeaturesFragment;

/**
 * The app's slider listener group. Kind 9: the floating-icon size slider of the background
 * settings stores its value in pref a1 and redraws the preview icon.
 */
public final class ActionListener implements Slider.OnPositionChangeListener {
    public final int kind;
    public final Object target;

    public ActionListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onPositionChanged(Slider view, boolean fromUser, float oldPos, float newPos, int oldValue, int newValue) {
        BackgroundFeaturesFragment fragment = (BackgroundFeaturesFragment) target;
        // Slider callbacks can arrive after the fragment has left its activity; with no activity
        // there is no context for the preference or the image, so nothing is done.
        if (fragment.getActivity() == null) {
            return;
        }
        Prefs.putInt(fragment.getActivity(), newValue, "a1");
        ImageView indicator = (ImageView) fragment.rootView.findViewById(R.id.image_indicator);
        DictionaryUtils.setFadedImage(fragment.getActivity(), indicator, newValue);
    }
}
