package com.google.android.gms.ads.internal.overlay;

import android.view.View;

import com.solrivo.android.main.activity.BottomSheetActivity;

/** The app's click listeners that R8 grouped under this name, selected by kind. */
public final class d_2 implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public d_2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 5:
                // The cross on the full-screen word sheet closes it.
                ((BottomSheetActivity) target).dismissBottomSheet();
                return;
        }
    }
}
