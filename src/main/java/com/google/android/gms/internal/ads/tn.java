package com.google.android.gms.internal.ads;

import com.solrivo.android.main.activity.ItemActionRunnable;

/** The app's UI step after a favourite lookup (R8 group under this name), selected by kind. */
public final class tn implements Runnable {
    public final int kind;
    public final Object target;
    public final boolean flag;

    public tn(int kind, Object target, boolean flag) {
        this.kind = kind;
        this.target = target;
        this.flag = flag;
    }

    @Override
    public void run() {
        switch (kind) {
            case 3: {
                // Word sheet opened: its add/remove buttons show whether the word is a favourite.
                ItemActionRunnable action = (ItemActionRunnable) target;
                action.activity.setAddRemoveVisibility(action.view, flag);
                return;
            }
        }
    }
}
