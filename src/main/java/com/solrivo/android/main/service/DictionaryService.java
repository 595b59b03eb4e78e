/*
 * Keeps two optional features running in the background according to the preferences k67 and k108:
 * a clipboard listener and a floating icon drawn as a window overlay. onCreate registers a_2 with
 * LocalBroadcastManager for one action. Each start command re-reads both preferences, adds or
 * removes the listener, builds or destroys the overlay, then sets up shortcuts. onDestroy undoes
 * all three and, when either preference is still on, schedules BootTimeReceiver five seconds
 * later.
 */
package com.solrivo.android.main.service;

import android.app.Service;
import android.content.ClipboardManager;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.IBinder;
import android.view.GestureDetector;
import android.view.View;
import android.view.ViewManager;
import android.view.WindowManager;

import androidx.work.impl.constraints.trackers.a_2;

import com.bddroid.android.somali.R;
import com.rey.material.widget.ImageView;
import com.solrivo.android.main.DictionaryApplication;
import com.solrivo.android.main.activity.ActivityHelper;
import com.solrivo.android.main.receiver.BootTimeReceiver;
import com.solrivo.android.main.utility.DictionaryUtils;
import com.solrivo.android.main.utility.Prefs;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.dictionary.popup.ClipboardWatcher;

import floating.CloseButtonHolder;
import floating.FlingDownListener;
import floating.FloatingMagnetView;
import floating.SnapAnimator;

public class DictionaryService extends Service {

    /**
     * One instance for the service's lifetime, so every remove call targets the same object that
     * was added.
     */
    public final ClipboardWatcher clipboardListener = new ClipboardWatcher(this);
    /**
     * Non-null only while an overlay has been added to the window manager. It is cleared whenever
     * the overlay is destroyed or the add fails.
     */
    public FloatingMagnetView floatingMagnet;
    public long lastTime;
    public a_2 localReceiver;

    @Override
    public final IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public final void onConfigurationChanged(Configuration configuration) {
        // Only acts when an overlay exists. restorePosition is called after configuration changes
        // such as a rotation.
        if(floatingMagnet!=null){
            floatingMagnet.restorePosition();
        }
    }

    @Override
    public final void onCreate() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.sample.servicecomponent.updated");

        // Created once. onDestroy unregisters it and sets the field back to null.
        if (localReceiver == null) {
            localReceiver = new a_2(5, this);
        }
        LocalBroadcastManager.getInstance(this).registerReceiver(localReceiver, intentFilter);
    }

    @Override
    public final void onDestroy() {
        try {
            ((ClipboardManager) getSystemService(CLIPBOARD_SERVICE)).removePrimaryClipChangedListener(clipboardListener);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Example: at time T the alarm for BootTimeReceiver is set for T + 5000 ms with request
        // code 0, but only when k67 or k108 is still true.
        if (Prefs.getBoolean(getApplicationContext(), "k67", false) ||
                Prefs.getBoolean(getApplicationContext(), "k108", false)) {
            Intent intent2 = new Intent(this, BootTimeReceiver.class);
            DictionaryUtils.scheduleAlarm(getBaseContext(), System.currentTimeMillis() + 5000, intent2, 0);
        }
        if (floatingMagnet != null) {
            floatingMagnet.destroy();
            floatingMagnet = null;
        }
        try {
            if (localReceiver != null) {
                LocalBroadcastManager.getInstance(this).unregisterReceiver(localReceiver);
                localReceiver = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {

        // Below API 29 the listener is first removed, so repeated start commands leave at most one
        // registration. It is then re-added only when k67 is true, so turning k67 off takes effect
        // on the next start.
        if (Build.VERSION.SDK_INT < 29) {
            ((ClipboardManager) getSystemService(CLIPBOARD_SERVICE)).removePrimaryClipChangedListener(clipboardListener);
            if (Prefs.getBoolean(this, "k67", false)) {
                (((ClipboardManager) getSystemService(CLIPBOARD_SERVICE))).addPrimaryClipChangedListener(clipboardListener);
            }
        }

        if (Prefs.getBoolean(this, "k108", false)) {
            // Built only when none exists, so repeated start commands do not stack icons.
            if (floatingMagnet == null) {
                ImageView mivExample = new ImageView(this);
                FloatingMagnetView createdMagnet = null;
                // Preference a1, read with 50, sets both the faded image and iconSize.
                DictionaryUtils.setFadedImage(DictionaryService.this, mivExample, Prefs.getInt(DictionaryService.this, 50, "a1"));

                FloatingMagnetView floatingMagnetView = new FloatingMagnetView();
                floatingMagnetView.snapEnabled = true;
                floatingMagnetView.visible = true;
                floatingMagnetView.dragging = false;
                floatingMagnetView.savedX = -1;
                floatingMagnetView.savedY = -1;
                floatingMagnetView.enabled = true;
                floatingMagnetView.context = this;
                floatingMagnetView.gestureDetector = new GestureDetector(this, new FlingDownListener());
                floatingMagnetView.windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
                floatingMagnetView.animator = new SnapAnimator(floatingMagnetView);
                CloseButtonHolder removeView = new CloseButtonHolder(this);
                floatingMagnetView.closeHolder = removeView;
                floatingMagnetView.iconSize = Prefs.getInt(this, 50, "a1");
                floatingMagnetView.reloadSettings();
                floatingMagnetView.iconView = mivExample;
                // The magnet receives the icon's touch events.
                mivExample.setOnTouchListener(floatingMagnetView);
                floatingMagnetView.serviceRef = new ActivityHelper(23, DictionaryService.this);
                removeView.closeImage.setImageResource(R.drawable.ic_cancel_white_24dp);
                View shadowView = removeView.shadow;
                if (shadowView != null) {
                    shadowView.setBackgroundResource(R.drawable.bottom_shadow);
                }
                floatingMagnetView.visible = true;
                floatingMagnetView.snapEnabled = true;
                removeView.followIcon = false;
                // The initial spot is 50 less than the screen width, at the top: for a width of
                // 1080, savedX becomes 1030 and savedY 0.
                floatingMagnetView.savedX = DictionaryUtils.getScreenWidth(getApplicationContext()) - 50;
                floatingMagnetView.savedY = 0;
                if (floatingMagnetView.iconView == null) {
                    throw new NullPointerException("Magnet view is null! Must set a view for the magnet!");
                }
                try {
                    if (DictionaryApplication.appState.isPurchased()) {
                        floatingMagnetView.iconView.setVisibility(View.GONE);
                    }
                    createdMagnet = floatingMagnetView;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                floatingMagnet = createdMagnet;
                View magnetView = createdMagnet.iconView;
                try {
                    // The overlay window type for API 26+ and for older APIs; the overlay
                    // permission is required, and a failed add is logged and the magnet is
                    // dropped so a later start command builds it again.
                    int windowType = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                            ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
                    WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT,
                            WindowManager.LayoutParams.WRAP_CONTENT, windowType, 520, PixelFormat.TRANSLUCENT);
                    ViewManager windowManager = createdMagnet.windowManager;
                    // The params are stored on the magnet before addView, so the magnet holds the
                    // same object the window manager was given.
                    createdMagnet.layoutParams = layoutParams;
                    windowManager.addView(magnetView, layoutParams);
                } catch (Exception e) {
                    e.printStackTrace();
                    floatingMagnet = null;
                }
                // The position is restored only if addView succeeded, since a failed add already
                // reset floatingMagnet to null.
                if (floatingMagnet != null) {
                    createdMagnet.restorePosition();
                }
            }
        } else if (floatingMagnet != null) {
            floatingMagnet.destroy();
            floatingMagnet = null;
        }
        DictionaryUtils.setupShortcuts(this);
        // START_STICKY asks the system to recreate the service after it is killed, redelivering
        // onStartCommand with a null intent, which this method never reads.
        return START_STICKY;
    }
}
