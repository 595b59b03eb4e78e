/*
 * Lets the user pick a file or folder from a list that FileBrowser draws and drives. onCreate
 * registers this activity with the browser for results and selections before setting flags. It
 * then refreshes the buttons and finally navigates, so the first listing already sees every
 * setting. cancel is the one path that returns without a path.
 */
package com.solrivo.android.main.filepicker;

import android.app.Activity;
import android.os.Bundle;

import com.bddroid.android.somali.R;

import java.io.File;

import app.filepicker.ChooserRef;
import app.filepicker.FileBrowser;
import app.filepicker.FileBrowserHost;
import app.filepicker.ResultTarget;

/**
 * File/folder picker started for a result. Extras: "input_start_folder" (path),
 * "input_folder_mode" (pick a folder with OK instead of tapping a file) and
 * "input_can_create_files". The picked path comes back under "path" with RESULT_OK.
 */
public class FileChooserActivity extends Activity implements FileBrowserHost {
    public FileBrowser browser;

    /** Cancel button: ends the chooser without a result. */
    public static void cancel(FileChooserActivity activity) {
        // RESULT_CANCELED carries no data, so the caller gets no path.
        activity.setResult(RESULT_CANCELED);
        activity.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_file_chooser);
        browser = new FileBrowser(this, this);
        // Targets are added before navigateTo so that any pick made from the first listing reaches
        // them.
        browser.results.add(new ResultTarget(this));
        browser.selections.add(new ChooserRef(this));
        boolean canCreate = getIntent().getBooleanExtra("input_can_create_files", false);
        browser.folderMode = getIntent().getBooleanExtra("input_folder_mode", false);
        browser.showAdd = canCreate;
        // The cancel button is always shown, while the add button depends on the intent.
        browser.showCancel = true;
        // Called after all button flags are set, so the buttons match them.
        browser.updateButtons();
        browser.ready = false;
        String start = getIntent().getStringExtra("input_start_folder");
        // A missing start folder is passed as null instead of a File built from an empty path.
        browser.navigateTo(start == null ? null : new File(start));
    }
}
