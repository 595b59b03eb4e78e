package com.solrivo.android.main.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import com.solrivo.android.main.utility.DictionaryUtils;
import com.solrivo.android.main.utility.Prefs;

import app.dictionary.WordPair;
import callback.ResultCallback;
import database.DatabaseHelper;

/**
 * Base of the screens that work on the dictionary database: the first-run gate (terms accepted,
 * pref k76), the database start-up chain (DbStartupTask 2 -> 3 -> onDatabaseOpened, then the
 * version check 5 and continueStartup), text to speech, the bottom sheet and the drawer, and the
 * hooks that the screens override.
 */
public abstract class DBhandlerActivity extends BottomSheetActivity {
    public static final int PURCHASE_REQUEST = 1001;
    public static final int DB_REQUEST = 107;

    public DatabaseHelper database;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public DrawerLayout drawerLayout;
    public boolean redirected;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A user who has not accepted the terms goes to the welcome screen, which relaunches the app.
        redirected = !Prefs.getBoolean(this, "k76", false);
        if (redirected) {
            startActivity(new Intent(this, DemoActivity.class));
            finish();
            return;
        }
        initTts();
        new Thread(new DbStartupTask(this, 2)).start();
    }

    public final boolean isRedirected() {
        return redirected;
    }

    /** Step 3 of the chain, on the UI thread: the database is open; check its version (step 5). */
    public void onDatabaseOpened() {
        new DbStartupTask(this, 5).run();
    }

    /** The database is current: the screen builds its content. */
    public void continueStartup() {
        setupTabs();
        handleSearchIntent(getIntent());
        onStartupFinished();
    }

    public static void onStartupFinished() {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == DB_REQUEST) {
            // The database was installed: open it and go on; without it the app can't run.
            if (resultCode == RESULT_OK) {
                new Thread(new DbStartupTask(this, 2)).start();
            } else {
                finish();
            }
        }
    }

    @Override
    public void onBackPressed() {
        if (!handleBack()) {
            super.onBackPressed();
        }
    }

    /** Back closes the drawer, then the sheet; true when it consumed the press. */
    public boolean handleBack() {
        if (drawerLayout != null && drawerLayout.isDrawerOpen(Gravity.START)) {
            drawerLayout.closeDrawers();
            return true;
        }
        return dismissBottomSheet();
    }

    public void closeMenus() {
        if (drawerLayout != null) {
            drawerLayout.closeDrawers();
        }
    }

    public final View showSheet(int layoutId) {
        return inflateView(layoutId);
    }

    public final void dismissSheet() {
        dismissBottomSheet();
    }

    public final void copyWord(WordPair pair) {
        showWordShareDialog(pair);
    }

    public final void loadAd(String unitId) {
        loadBanner(unitId);
    }

    public final void loadBannerAd(String unitId) {
        loadBanner(unitId);
    }

    /** Feature modules (OCR, translation) are not part of this build: the install fails. */
    public final void loadDynamicModule(String module, ResultCallback callback) {
        callback.onError(new IllegalStateException("Failed to install " + module));
    }

    public static void animateTransition() {
    }

    public static void onToolOpened() {
    }

    /** The sheet was dismissed (DismissHandler). */
    @Override
    public void setupContent() {
        onDialogDismissedInternal();
    }

    /** An utterance finished (SpeechProgressListener2). */
    @Override
    public void speakCoupleSuffix(String utteranceId) {
        onUtteranceDone(utteranceId);
    }

    public void onUtteranceDone(String utteranceId) {
        super.speakCoupleSuffix(utteranceId);
    }

    public void onHamClick(View view) {
        if (drawerLayout != null) {
            drawerLayout.openDrawer(Gravity.START);
        }
    }

    public void onHomeClick(View view) {
        closeMenus();
    }

    public void onHelpAndFeedBackClick(View view) {
        closeMenus();
    }

    public void onTranslateClick(View view) {
        closeMenus();
    }

    public void openOrDownload(View view) {
        DictionaryUtils.launchOrInstallApp(this, getPackageName());
    }

    public void setupTabs() {
    }

    public void handleSearchIntent(Intent intent) {
    }

    public void onRefreshRequested() {
    }

    public void onSearchClosed() {
    }

    public void onDialogDismissed() {
    }

    public void onWordsChanged() {
    }

    public void onHistoryChanged() {
    }

    public void showOptionsDialog(int id) {
    }

    public void openSubtitles() {
    }

    public void onDialogDismissedInternal() {
    }
}
