/*
 * Dialog dismiss listener whose callback does nothing when the dialog closes.
 */
package com.solrivo.android.main.utility;

import android.content.DialogInterface;

public final class EmptyDismissListener implements DialogInterface.OnDismissListener {
    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
    }
}
