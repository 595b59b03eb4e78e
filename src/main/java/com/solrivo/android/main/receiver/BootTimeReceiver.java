/*
 * Starts the background dictionary service whenever this broadcast arrives, but only while one of
 * the two features that need it (prefs k67 or k108) is on; otherwise the broadcast is ignored.
 */
package com.solrivo.android.main.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.solrivo.android.main.service.DictionaryService;
import com.solrivo.android.main.utility.Prefs;

/**
 * Starts DictionaryService after boot, and again when the restart alarm that the service sets in
 * onDestroy fires, while the clipboard scan (k67) or the floating icon (k108) is enabled.
 */
public class BootTimeReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Both prefs default to false, so on a fresh install this receiver never starts the
        // service.
        if (Prefs.getBoolean(context, "k67", false) || Prefs.getBoolean(context, "k108", false)) {
            try {
                context.startService(new Intent(context, DictionaryService.class));
            } catch (Exception e) {
                // Background starts can be refused (API 26+); the next app start starts it again.
                e.printStackTrace();
            }
        }
    }
}
