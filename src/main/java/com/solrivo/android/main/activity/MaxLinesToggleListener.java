/*
 * Toggles a tapped TextView between 3 and 20 visible lines in every mode except 0 and 1, which do
 * nothing.
 */
package com.solrivo.android.main.activity;

import android.view.View;
import android.widget.TextView;

public final class MaxLinesToggleListener implements View.OnClickListener {
    public final int mode;

    public MaxLinesToggleListener(int n) {
        this.mode = n;
    }

    @Override
    public final void onClick(final View view) {
        switch (this.mode) {
            default: {
                TextView textView = (TextView) view;
                // Any limit other than exactly 3, including 20 or an unset limit, collapses to 3
                // on the next tap.
                if (textView.getMaxLines() == 3) {
                    textView.setMaxLines(20);
                } else {
                    textView.setMaxLines(3);
                }
                break;
            }

            case 0:
            case 1:
                break;
        }
    }

    private void bindView(View view) {
    }

    private void resetView(View view) {
    }
}
