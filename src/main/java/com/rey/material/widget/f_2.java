/*
 * Only afterTextChanged acts; the other two callbacks are empty. With kind 1, target is the
 * settings activity and its clear button is toggled. Any other kind treats target as an
 * AddAndSubView and writes the typed number into its value field.
 */
package com.rey.material.widget;

import android.text.Editable;
import android.text.TextWatcher;

import com.bddroid.android.somali.R;
import com.solrivo.android.main.activity.ActivitySettings;
import com.solrivo.android.main.view.AddAndSubView;

/**
 * The app's text watchers that R8 placed under this name (not a rey class). Kind 1: the settings
 * search box shows its clear button only while it holds text. Kind 2: a typed number becomes the
 * AddAndSubView's value.
 */
public final class f_2 implements TextWatcher {
    public final Object target;
    public final int kind;

    public f_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (kind == 1) {
            ActivitySettings settings = (ActivitySettings) target;
            // INVISIBLE, unlike GONE, keeps the button's layout space while it is hidden.
            settings.findViewById(R.id.tv_clear_action).setVisibility(s.length() > 0 ? android.view.View.VISIBLE : android.view.View.INVISIBLE);
        } else {
            AddAndSubView counter = (AddAndSubView) target;
            try {
                // Surrounding spaces are trimmed first, so " 12 " sets 12; the field is assigned
                // directly, with no range check.
                counter.value = Integer.parseInt(s.toString().trim());
            } catch (NumberFormatException ignored) {
                // an empty or partial entry keeps the last value
            }
        }
    }
}
