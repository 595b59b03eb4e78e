/*
 * Runs one of several startup and restore steps, chosen by the action code given to the
 * constructor. Instances serve both as background thread bodies and as UI-thread callbacks. Steps
 * chain by scheduling new work. Action 2 either opens the database and posts action 3, or posts
 * ActionRunnable 5. Action 5 either continues startup or starts action 4 on a new thread. Action 4
 * restores preferences from the database, deletes two cached files and posts ActionRunnable 6.
 * Action 0 clears the wallpaper, action 1 restores saved state, and any other code reports that
 * startup finished.
 */
package com.solrivo.android.main.activity;

import android.app.WallpaperManager;
import android.widget.Toast;

import com.solrivo.android.main.utility.DictionaryUtils;
import com.solrivo.android.main.utility.Prefs;

import java.io.File;

import database.DatabaseHelper;

public final class DbStartupTask implements Runnable {
    public final int action;
    public final DBhandlerActivity activity;

    public DbStartupTask(DBhandlerActivity dBhandlerActivity, int i) {
        this.action = i;
        this.activity = dBhandlerActivity;
    }

    @Override
    public final void run() {
        int i;
        // Every case ends in a return, so no case falls through into the next.
        switch(action) {
            case 0:
                try {
                    WallpaperManager.getInstance(activity).clear();
                } catch(Exception exception) {
                    exception.printStackTrace();
                }
                activity.runOnUiThread(new ActionRunnable(4, this));
                return;
            case 1:
                try {
                    DictionaryUtils.restoreState(activity, Prefs.getStateSource(activity));
                } catch(Exception exception) {
                    exception.printStackTrace();
                }
                return;
            case 2:
                // The database is opened here only when the intent has no true "updated" extra and
                // the database file exists. Otherwise control goes to the UI thread through
                // ActionRunnable 5.
                if(activity.getIntent().getBooleanExtra("updated", false) || !DictionaryUtils.isDatabaseFilePresent()) {
                    activity.runOnUiThread(new ActionRunnable(5, this));
                    return;
                } else {
                    // The helper is stored on the activity before action 3 is posted, so
                    // onDatabaseOpened can use it. If openDatabase returns null, nothing further
                    // is scheduled from here.
                    if((activity.database = DictionaryUtils.openDatabase(activity.getApplicationContext())) != null)
                        activity.runOnUiThread(new DbStartupTask(activity, 3));
                    return;
                }
            case 3:
                activity.onDatabaseOpened();
                return;
            case 4:
                Prefs.removeKey(activity, "k98");
                // With no open database the restore is skipped, but the key removal, the file
                // deletions and the UI callback still happen.
                DatabaseHelper database = activity.database;
                if(database != null)
                    try {
                        DictionaryUtils.restorePreferences(database, activity, Prefs.getPreferenceSource(activity));
                    } catch(Exception exception) {
                        exception.printStackTrace();
                    }
                // drop the cached objects once the preferences are back
                new File(Prefs.getFilePath(activity, "imp.obj")).delete();
                new File(Prefs.getFilePath(activity, "com.obj")).delete();
                activity.runOnUiThread(new ActionRunnable(6, this));
                return;
            case 5:
                try {
                    // A stored a43 value below 16, for example 3, selects the update path. A value
                    // of 16 or more, for example 20, calls continueStartup directly.
                    if(Prefs.getInt(activity, -1, "a43") < 16) {
                        i = 1;
                    } else {
                        i = 0;
                    }
                    if(i != 0) {
                        // Toast.makeText needs a Looper thread, so this case has to run on the UI
                        // thread. The restore itself goes to a new thread as action 4.
                        Toast.makeText(activity, "Applicaton is updated with a new Database. Analyzing next action. Please wait", Toast.LENGTH_LONG).show();
                        new Thread(new DbStartupTask(activity, 4)).start();
                    } else {
                        activity.continueStartup();
                    }
                } catch(OutOfMemoryError outOfMemoryError) {
                    // This return is reached only after an OutOfMemoryError was caught, and in
                    // that case startup is not continued.
                    return;
                }
                return;
            default:
                // Any action code outside 0 to 5 ends up here.
                DBhandlerActivity.onStartupFinished();
                return;
        }
    }
}
