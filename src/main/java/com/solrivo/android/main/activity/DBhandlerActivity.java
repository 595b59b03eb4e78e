/*
 * onCreate first checks the terms preference and leaves at once if they were not accepted.
 * Otherwise it starts text to speech and billing and launches DbStartupTask 2 on a new thread. The
 * chain returns through onDatabaseOpened, which runs the version check in place, and ends in
 * continueStartup. Subclasses override the empty hooks. The onXxxClick methods are called either
 * from layout clicks or by name from drawer rows, so their names and their single View parameter
 * must stay as they are.
 */
package com.solrivo.android.main.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import com.bddroid.android.somali.R;

import com.google.android.play.core.splitinstall.SplitInstallManagerFactory;
import com.solrivo.android.main.utility.DictionaryUtils;
import com.solrivo.android.main.utility.Prefs;

import callback.ResultCallback;
import database.DatabaseHelper;
import tasks.TaskListener;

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
    /**
     * Bound to the main looper, so anything posted through it runs on the UI thread, whichever
     * thread posts it.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public DrawerLayout drawerLayout;
    /**
     * Set in onCreate; a subclass can check isRedirected() to skip its own setup after the base
     * has already finished the activity.
     */
    public boolean redirected;
    /**
     * Play Billing: restores the full-version purchase on every screen's start (PurchaseRestorer);
     * an owned one hides that screen's banner (updateActivityLayout).
     */
    public PurchaseManager purchaseManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A user who has not accepted the terms goes to the welcome screen, which relaunches the app.
        redirected = !Prefs.getBoolean(this, "k76", false);
        if (redirected) {
            startActivity(new Intent(this, DemoActivity.class));
            // finish() followed by return keeps the rest of onCreate, including the database
            // start-up, from running for a screen that is closing.
            finish();
            return;
        }
        initTts();
        purchaseManager = new PurchaseManager(this);
        purchaseManager.startConnection();
        // The database is opened on a new thread; UI work resumes when the task reports back
        // through onDatabaseOpened.
        new Thread(new DbStartupTask(this, 2)).start();
    }

    public final boolean isRedirected() {
        return redirected;
    }

    /** DbStartupTask action 3, on the UI thread: the database is open; check its version (action 5). */
    public void onDatabaseOpened() {
        // run() is called directly, so the version check runs on the UI thread inside this call,
        // not on a new thread.
        new DbStartupTask(this, 5).run();
    }

    /** The database is current: the screen builds its content. */
    public void continueStartup() {
        // Order matters: drawer and tabs are built first, so handleSearchIntent runs against a
        // screen whose drawer and tabs already exist.
        setupDrawer();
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
                // A fresh worker thread repeats the start-up chain of onCreate, now against the
                // installed database.
                new Thread(new DbStartupTask(this, 2)).start();
            } else {
                // Any result other than RESULT_OK, including a cancel on the install screen,
                // closes this screen.
                finish();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The default back behaviour runs only when handleBack consumed nothing.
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

    /**
     * A feature module through Play Core's split-install manager: an installed module opens at once;
     * otherwise the loading dialog shows while it installs. DialogStateListener closes the dialog and
     * opens the module once it is installed (state 5); a failed request closes it and the callback
     * shows its message.
     */
    public final void loadDynamicModule(String module, ResultCallback callback) {
        // The manager is created on every call and kept in updateManager, so the failure handler
        // can unregister the listener from it.
        updateManager = SplitInstallManagerFactory.create(this);
        if (updateManager.getInstalledModules().contains(module)) {
            // An already installed module skips all dialog and listener setup and calls onSuccess
            // synchronously.
            callback.onSuccess();
            return;
        }
        // The callback must also implement TaskListener; if it doesn't, this cast throws
        // ClassCastException.
        TaskListener progress = (TaskListener) callback;
        progress.onStart();
        // loadingDialog is read after progress.onStart(), so whatever dialog that step opened is
        // the one handed to the listener; updateListener is replaced on every call.
        updateListener = new DialogStateListener(new com.google.common.reflect.c0_2(this, callback), loadingDialog);
        updateManager.registerListener(updateListener);
        // The module name goes into the request's d field, cast to a raw List; one module is
        // requested per call.
        a8.b_2 request = new a8.b_2();
        ((java.util.List) request.d).add(module);
        // Only the failure path is handled here; success and progress reach the code through the
        // registered listener.
        updateManager.startInstall(request).addOnFailureListener(e -> {
            // Unregistering first means later state updates no longer reach the listener; then the
            // progress ends and the error goes to the callback.
            updateManager.unregisterListener(updateListener);
            progress.onEnd();
            callback.onError(e);
        });
    }

    public static void animateTransition() {
    }

    public static void onToolOpened() {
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
        startActivity(new Intent(this, ActivityHelpAndFeedBack.class));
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

    /** The sheet was dismissed (DismissHandler): screens with nothing to do keep this. */
    @Override
    public void setupContent() {
    }

    /** Lets a screen fill an option dialog of DictionaryActivity's set; true when it did. */
    public boolean prepareDialog(int id, DictionaryDialogBuilder options) {
        return false;
    }

    /** OK on option dialog {@code id}; true when the screen handled the choice itself. */
    public boolean handleDialogResult(int id, int selected) {
        return false;
    }

    /** CANCEL on option dialog {@code id}. */
    public void onDialogClosed(int id, int selected) {
    }

    /** Opens the settings screen on one of its tabs (0 general, 1 display, 3 wallpaper, 4 tab order, 5 themes). */
    public final void openSettingsTab(int tab) {
        // The menus close before the new screen starts, so the drawer isn't left open on return.
        closeMenus();
        // The tab index travels in the tab extra, and request code 103 brings the result back to
        // this screen's onActivityResult.
        startActivityForResult(new Intent(this, ActivitySettings.class).putExtra("tab", tab), 103);
        animateTransition();
    }

    private void openScreen(Class<?> screen) {
        closeMenus();
        startActivity(new Intent(this, screen));
        animateTransition();
    }

    public void onSettingClick(View view) {
        openSettingsTab(0);
    }

    public void onDisplaySettingClick(View view) {
        openSettingsTab(1);
    }

    public void onLWPSettingsClick(View view) {
        openSettingsTab(3);
    }

    public void onTabReorderClick(View view) {
        openSettingsTab(4);
    }

    public void onThemeChangeClick(View view) {
        openSettingsTab(5);
    }

    /** The category entry opens the word book (the category grid); a card opens its list. */
    public void onCategory(View view) {
        openScreen(WordBookActivity.class);
    }

    /** The Verbs, Idioms and Prepositions switches and the favourites button of the category screens. */
    public void onCategorySwitchClick(View view) {
        int id = view.getId();
        // Any id other than verb, idioms or prep, including the favourites button, opens the f
        // list.
        openCategoryList(id == R.id.verb ? "v" : id == R.id.idioms ? "i" : id == R.id.prep ? "p" : "f");
    }

    /** The verbs (v), idioms (i), prepositions (p) or favourites (f) list of the category screen. */
    public final void openCategoryList(String category) {
        // SINGLE_TOP reuses a CategoryActivity that is already on top of the task instead of
        // stacking a second one.
        startActivity(new Intent(this, CategoryActivity.class).putExtra("category", category).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
    }

    public void onQuizClick(View view) {
        openScreen(QuizActivity.class);
    }

    public void onSessionClick(View view) {
        openScreen(SessionActivity.class);
    }

    /** Grammar is a feature module (module_grmr): ToolLauncher 0 opens it once installed. */
    public void onGrammarClick(View view) {
        closeMenus();
        loadDynamicModule("dynamic_grmr", new ToolLauncher(this, 0));
    }

    /** The advanced grammar screen of the same module (ToolLauncher 6). */
    public void onAdvanceGrammarClick(View view) {
        closeMenus();
        // Both grammar entries request the same module; only the ToolLauncher kind differs.
        loadDynamicModule("dynamic_grmr", new ToolLauncher(this, 6));
    }

    public void onMCQClick(View view) {
        openScreen(MCQActivity.class);
    }

    public void onFlashCardClick(View view) {
        openScreen(com.solrivo.android.main.flashcard.FlashCardActivity.class);
    }

    public void onGameClick(View view) {
        openScreen(ActivityWordMatching.class);
    }

    /** The word search game: nothing in the code named its entry (README). */
    public void onWordSearchClick(View view) {
        openScreen(WordSearchActivity.class);
    }

    public void onQuoteClick(View view) {
        openScreen(QuotesActivity.class);
    }

    /** Backup and restore is a feature module (module_bckup): ToolLauncher 3 opens it for request 104. */
    public void onBackupAndRestoreClick(View view) {
        closeMenus();
        loadDynamicModule("dynamic_bckup", new ToolLauncher(this, 3));
    }

    /**
     * LAN sharing: nothing in the code names its entry, so the drawer has one. Request 106: the
     * main screen reloads the lists that an import fills (history, favourites, word-of-day log).
     */
    public void onDataSharingClick(View view) {
        closeMenus();
        startActivityForResult(new Intent(this, DataSharingActivity.class), 106);
        animateTransition();
    }

    /** The iOS edition of the app: its App Store search page. */
    public void onIphoneVersionClick(View view) {
        closeMenus();
        try {
            // The app name is URL-encoded into the search term; for example, a space becomes %20.
            startActivity(new Intent(Intent.ACTION_VIEW, android.net.Uri.parse(
                    "https://apps.apple.com/search?term=" + android.net.Uri.encode(getString(R.string.app_name)))));
        } catch (Exception e) {
            // A device with no app able to open the link throws ActivityNotFoundException; the
            // catch only prints it, so the tap does nothing.
            e.printStackTrace();
        }
    }

    /** The progress dialog shown while a feature module installs (ToolLauncher, DictionaryCallbacks). */
    public android.app.AlertDialog loadingDialog;

    /** A feature-module download started: shows a progress dialog. */
    public void showLoading() {
        // Any earlier dialog is dismissed first, so two downloads never stack two dialogs.
        hideLoading();
        loadingDialog = DictionaryUtils.showProgressDialog(this, "Please Wait...", "Downloading...", false);
    }

    /** The download delivered its module. */
    public void onLoaded() {
        hideLoading();
        DictionaryUtils.showToast(this, 1, "Installed successfully");
    }

    /** The download ended, with or without success: the progress dialog goes away. */
    public void hideLoading() {
        // The field is null after the first call, so repeated calls do nothing. dismiss can throw
        // when the window is already gone, and that failure is only printed.
        if (loadingDialog != null) {
            try {
                loadingDialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
            loadingDialog = null;
        }
    }

    /** A purchase went through (PurchaseManager): the banner goes away. */
    public void updateActivityLayout() {
        // Nothing happens unless both bannerAd and its container exist.
        if (bannerAd != null && bannerAd.container != null) {
            bannerAd.hide();
        }
    }

    /** The split-install manager and the listener registered on it while a feature module installs. */
    public app.tasks2.SplitInstallRegistry updateManager;
    public status.StateListener updateListener;

    /** The screen's floating button; its list's scroll hides and shows it (setupScrollListener). */
    public com.solrivo.android.main.fab.FloatingActionButton fab;
    public int scrollThreshold;
    public androidx.recyclerview.widget.RecyclerView.OnScrollListener scrollListener;

    /** Scrolls larger than the touch slop hide the FAB going down and show it going up. */
    public void setupScrollListener() {
        // The touch slop is the system's minimum movement for a scroll, in pixels for this device.
        scrollThreshold = android.view.ViewConfiguration.get(this).getScaledTouchSlop();
        // This only creates the listener; this method does not attach it to any RecyclerView.
        scrollListener = new ScrollListener(0, this);
    }

    /** Worker-thread step after a list screen is built: native ads for the list (none load here). */
    public void initialize() {
    }

    /** A screen's views are built (end of its setupTabs); screens may finish their setup here. */
    public void onViewsInitialized() {
    }

    /** Lets the base fill a dialog of a kind shared by all screens; true when it did (none are shared). */
    public boolean handleCommonDialog(int id, com.rey.material.app.SimpleDialog.Builder builder) {
        return false;
    }

    /**
     * The navigation drawer of a screen whose layout has one (drawer_layout, drawer_list): rows of
     * MultiViewAdapter kind 0, each a TaggedBase of icon, label and the name of the handler that a
     * tap calls (the row's tag), as android:onClick does; null rows are dividers.
     */
    public void setupDrawer() {
        androidx.recyclerview.widget.RecyclerView list = findViewById(R.id.drawer_list);
        drawerLayout = findViewById(R.id.drawer_layout);
        // Without drawer_list or drawer_layout, no rows are built. drawerLayout keeps whatever
        // findViewById returned, and the menu and back methods check it for null.
        if (list == null || drawerLayout == null) {
            return;
        }
        java.util.List<Object> rows = new java.util.ArrayList<>();
        // Seven tab rows come first, one for each index 0 to 6, tagged setTab0 to setTab6.
        // onDrawerItemClick looks those methods up by name, so on a screen that lacks them the tap
        // only logs the failure.
        for (int tab = 0; tab < 7; tab++) {
            rows.add(new app.dictionary.TaggedBase(Prefs.tabPositions[tab], getString(Prefs.titleResIds[tab]), "setTab" + tab));
        }
        rows.add(null);
        // Each entry is label, handler name, icon. The handler name must match a public method
        // that takes a View, because getMethod finds only public methods. The null entry adds a
        // second divider after Translate.
        Object[][] tools = {{"Category", "onCategory", R.drawable.ic_list_black_24dp},
                {"Quiz", "onQuizClick", R.drawable.ic_quiz_24dp}, {"Session", "onSessionClick", R.drawable.ic_recent_word},
                {"MCQ", "onMCQClick", R.drawable.ic_mcq_24}, {"Flash Card", "onFlashCardClick", R.drawable.ic_flashcard},
                {"Games", "onGameClick", R.drawable.ic_gamepad_white_24dp},
                {"Word Search", "onWordSearchClick", R.drawable.ic_gamepad_white_24dp},
                {"Quotes", "onQuoteClick", R.drawable.ic_library_books_black_24dp},
                {"Grammar", "onGrammarClick", R.drawable.ic_grammar},
                {"Advanced Grammar", "onAdvanceGrammarClick", R.drawable.ic_grammar},
                {"Translate", "onTranslateClick", R.drawable.ic_translate_black_24dp}, null,
                {"Settings", "onSettingClick", R.drawable.ic_settings_black_24dp},
                {"Display Setting", "onDisplaySettingClick", R.drawable.ic_settings_brightness_black_24dp},
                {"Themes", "onThemeChangeClick", R.drawable.ic_format_paint_black_24dp},
                {"Wallpaper", "onLWPSettingsClick", R.drawable.ic_wallpaper_black_24dp},
                {"Tab order", "onTabReorderClick", R.drawable.drag_reorder},
                {"Backup & Restore", "onBackupAndRestoreClick", R.drawable.ic_backup_white_24dp},
                {"Share with nearby devices", "onDataSharingClick", R.drawable.ic_apps_black_24dp},
                {"Help & Feedback", "onHelpAndFeedBackClick", R.drawable.ic_feedback},
                {"iPhone version", "onIphoneVersionClick", R.drawable.ic_apps_black_24dp}};
        for (Object[] tool : tools) {
            // The casts follow the label, handler, icon order of the entries; an entry in the
            // wrong order fails here with ClassCastException.
            rows.add(tool == null ? null : new app.dictionary.TaggedBase((Integer) tool[2], (String) tool[0], (String) tool[1]));
        }
        adapter.MultiViewAdapter drawerAdapter = new adapter.MultiViewAdapter(0);
        drawerAdapter.data = rows;
        drawerAdapter.secondaryData = com.solrivo.android.main.utility.AppSettings.getInstance(this);
        list.setLayoutManager(new androidx.recyclerview.widget.LinearLayoutManager(this));
        list.setAdapter(drawerAdapter);
        // Click handlers are attached whenever rows attach, so recycled rows get one too; the tag
        // is read only at click time, so it is the currently bound one.
        list.addOnChildAttachStateChangeListener(new androidx.recyclerview.widget.RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View row) {
                row.setOnClickListener(DBhandlerActivity.this::onDrawerItemClick);
            }

            @Override
            public void onChildViewDetachedFromWindow(View row) {
            }
        });
    }

    /** A drawer row: calls the handler that its tag names. */
    public void onDrawerItemClick(View row) {
        // Rows whose tag is missing or isn't a String are ignored.
        if (!(row.getTag() instanceof String)) {
            return;
        }
        try {
            // The method is looked up on the runtime class by the tag's name, with one View
            // parameter, so subclass handlers are found too. For example, tag onQuizClick calls
            // onQuizClick(row).
            getClass().getMethod((String) row.getTag(), View.class).invoke(this, row);
        } catch (Exception e) {
            // A missing method, or an exception thrown inside the handler, is printed; apart from
            // that the tap has no effect.
            e.printStackTrace();
        }
    }
}
