/*
 * onCreate starts the load either at once or after the dialog's OK. From there prepareDatabase
 * asks DataCache for the pack, with dbHandler as the receiver, and onPackDelivered runs
 * installDatabase on a new thread. The ready step then stores the version, dismisses the progress
 * dialog and finishes. progressDialog is shared by these steps, so prepareDatabase must run before
 * the other two.
 */
package com.solrivo.android.main.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.bddroid.android.somali.R;
import com.solrivo.android.main.utility.DataCache;
import com.solrivo.android.main.utility.DictionaryUtils;
import com.solrivo.android.main.utility.Prefs;

import java.io.File;
import java.io.IOException;

import app.tasks2.TaskRunnable;
import database.DatabaseHelper;

/**
 * Installs the dictionary database from the on-demand asset pack on_demand_db: on first run
 * (extra first_time, request 107 from the start-up chain) at once, from Settings "Data reset"
 * (request 109) after a confirmation. The pack's SQL script is built into the database, which is
 * vacuumed; then the database version is stored (pref a43) and the activity returns RESULT_OK.
 */
public class ActivityDBType extends AppCompatActivity {
    /** The version of the bundled database; DbStartupTask 5 re-installs when a43 is lower. */
    public static final int DB_VERSION = 16;

    public static final String DB_PACK = "on_demand_db";

    public static final String DB_SCRIPT = "dictionary.sql";

    public DatabaseHelper database;

    public ProgressDialog progressDialog;

    public OnDemandDbHandler dbHandler;

    public TextView messageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_db_type);
        messageView = findViewById(R.id.db_message);
        dbHandler = new OnDemandDbHandler(this);
        if (getIntent().getBooleanExtra("first_time", false)) {
            dbHandler.startLoad();
            return;
        }
        messageView.setText("Data reset");
        // The dialog can't be dismissed by back or an outside touch, so the screen always ends
        // either in a load or in finish().
        new AlertDialog.Builder(this)
                .setMessage("Install the dictionary database again? History, favourites and edited words are removed.")
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> dbHandler.startLoad())
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> {
                    dbHandler.onCancel();
                    // Cancel finishes without calling setResult, so the caller receives
                    // RESULT_CANCELED.
                    finish();
                })
                .show();
    }

    /** OnDemandDbHandler.startLoad: shows the progress and requests the database pack. */
    public void prepareDatabase() {
        messageView.setText("Preparing the dictionary database...");
        // The progress dialog is indeterminate and can't be cancelled; it stays until
        // onDatabaseReady dismisses it.
        progressDialog = ProgressDialog.show(this, null, "Downloading the dictionary database. Please wait...", true, false);
        DataCache.getInstance(this).requestPack(this, DB_PACK, dbHandler);
    }

    /** androidx.activity.e_2 17, on the UI thread: the pack is delivered; the build runs off it. */
    public void onPackDelivered() {
        progressDialog.setMessage("Installing the dictionary database. Please wait...");
        // The script path is the pack's folder, as reported by the asset pack manager, joined with
        // the script name.
        File script = new File(DataCache.getInstance().assetPackManager.c().c, DB_SCRIPT);
        // Building and vacuuming can take long, so they run on a plain background thread instead
        // of the UI thread.
        new Thread(() -> installDatabase(script)).start();
    }

    /** Builds and opens the database, then vacuums it (TaskRunnable 25, which posts e_2 16). */
    void installDatabase(File script) {
        try {
            // A false result becomes an IOException so that it reaches the same onError path as
            // thrown failures.
            if (!DictionaryUtils.installDatabase(this, script)) {
                throw new IOException("cannot build the database from " + script);
            }
            database = DictionaryUtils.openDatabase(this);
            // run() is called directly, so the vacuum step runs on this same background thread
            // before its UI step is posted.
            new TaskRunnable(25, this, null).run();
        } catch (Exception e) {
            dbHandler.onError(e);
        }
    }

    /** androidx.activity.e_2 16, on the UI thread: store the version and go back to the main screen. */
    public void onDatabaseReady() {
        // The version is stored only after a complete install, so an interrupted install leaves
        // a43 unchanged and the version check can start it again.
        Prefs.putInt(this, DB_VERSION, "a43");
        progressDialog.dismiss();
        setResult(RESULT_OK);
        finish();
    }
}
