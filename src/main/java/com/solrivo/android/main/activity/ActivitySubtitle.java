/*
 * Screen where the user picks a text file from the Downloads folder or a second storage volume,
 * then hands it to a background task, and sets a minimum word length that is kept in preferences
 * under "k78". On start, setupTabs checks storage permission and starts scan threads; after a
 * grant, onRequestPermissionsResult calls back into checkStoragePermission. The chooser is opened
 * with request code 100, and onActivityResult checks that the chosen path is a regular file before
 * it starts a TaskRunnable. The fields filled in onCreate and the textFiles list are shared with
 * the helper runnables that receive this activity.
 */
package com.solrivo.android.main.activity;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import ads.AdHelper;
import androidx.appcompat.widget.PopupMenu;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import com.bddroid.android.somali.R;
import com.rey.material.app.SimpleDialog;
import com.solrivo.android.main.filepicker.FileChooserActivity;
import com.solrivo.android.main.utility.Prefs;
import com.solrivo.android.main.utility.DictionaryUtils;
import com.rey.material.app.DialogFragment;
import app.tasks2.TaskRunnable;

import java.io.File;
import java.util.ArrayList;

public class ActivitySubtitle extends DBhandlerActivity implements PopupMenu.OnMenuItemClickListener {
    public static final int defaultValue = 0;
    public TextView updatedText;
    /**
     * Raw list that stays null until something fills it; onRestoreFromListedClick and refreshList
     * both allow for null.
     */
    public ArrayList textFiles;
    public ViewGroup shareFileLayout;
    public CompoundButton duplicateCheckBox;

    @Override
    public final void speakCoupleSuffix(String message) {
        super.speakCoupleSuffix(message);

    }

    /**
     * A null message is dropped; any other message is handed to a SubtitleViewUpdater on the UI
     * thread, so worker threads can call this.
     */
    public static void showToast(ActivitySubtitle subtitle, String message) {
        if (message != null) {
            subtitle.runOnUiThread(new SubtitleViewUpdater(subtitle, message, 1));
        }
    }

    @Override
    public final void onRefreshRequested() {
    }

    @Override
    public final void setupTabs() {
        // When permission is already granted, this call starts its own scan thread, so two scan
        // threads run; otherwise the permission prompt comes first and the mode 0 thread starts
        // anyway.
        checkStoragePermission();
        new Thread(new SubtitleFileScanTask(this, 0)).start();
        loadBanner("ca-app-pub-0000000000000000/0000000000");
    }

    @Override
    public final void onWordsChanged() {

    }

    @Override
    public final void onHistoryChanged() {

    }

    @Override
    public final void handleSearchIntent(Intent intent) {

    }

    @Override
    public final void showOptionsDialog(final int optionId) {
        // The dialog style follows day or night mode.
        int theme = DictionaryUtils.isDayMode(this) ? R.style.SimpleDialogLight : R.style.SimpleDialog;
        SimpleDialog.Builder builder = new SimpleDialog.Builder(theme) {
            @Override
            public void onNegativeActionClicked(DialogFragment fragment) {
                super.onNegativeActionClicked(fragment);
                int index = getSelectedIndex();
                // Cancelling passes the current list selection to onDialogClosed and stores no
                // preference.
                onDialogClosed(optionId, index);
            }

            @Override
            public void onPositiveActionClicked(DialogFragment fragment) {
                super.onPositiveActionClicked(fragment);
                int index = getSelectedIndex();
                // Only option 5 stores anything: an index of -1 (no item chosen) becomes 0, so the
                // stored value is always 0 to 3, and the label is redrawn at once.
                if (optionId == 5) {
                    if (index < 0) {
                        index = 0;
                    }
                    Prefs.putInt(getApplicationContext(), index, "k78");
                    updateIgnoreText();
                }
            }
        };

        // Option 5 picks the minimum word length
        if (optionId == 5) {
            // Items are "1" to "4", so list index i stands for length i + 1, and the saved index
            // preselects the current choice; any other optionId gets a dialog with no items, title
            // or buttons.
            int max = 4;
            CharSequence[] items = new CharSequence[max];
            for (int i = 0; i < max; i++) {
                items[i] = "" + (i + 1);
            }
            builder.items(items, Prefs.getInt(this, 0, "k78"));
            builder.title("Minimum Length Of Word");
            builder.positiveAction("OK");
            builder.negativeAction("CANCEL");
        }

        DialogFragment fragment = DialogFragment.newInstance(builder);
        // Any exception from show is printed and the dialog does not appear, leaving the screen as
        // it was.
        try {
            fragment.show(getSupportFragmentManager(), null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void checkStoragePermission() {
        // On API levels below 23 storage permission comes with install, so execution goes straight
        // to the scan thread.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                String[] permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
                // Request code 1 is matched in onRequestPermissionsResult, which calls this method
                // again after a grant so the scan thread starts then.
                ActivityCompat.requestPermissions(this, permissions, 1);
                return;
            }
        }
        new Thread(new SubtitleFileScanTask(this, 1)).start();

    }

    /**
     * dirSelection false opens the chooser in file mode, and the result returns to
     * onActivityResult under request code 100.
     */
    public final void openFileChooser(String path, boolean dirSelection, boolean dirCreationEnabled) {
        Intent intent = new Intent(this, FileChooserActivity.class);
        intent.putExtra("input_folder_mode", dirSelection);
        intent.putExtra("input_can_create_files", dirCreationEnabled);
        intent.putExtra("input_start_folder", path);
        startActivityForResult(intent, 100);
    }

    public final void updateIgnoreText() {
        TextView minLength = (TextView) findViewById(R.id.ignore_text);
        // The stored list index is shown plus one; for example, stored 2 (item "3") gives "Ignore
        // words less than 3 character(s)". This needs the layout from onCreate to be set.
        minLength.setText("Ignore words less than " + (Prefs.getInt(this, 1, "k78") + 1) + " character(s)");
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK; a cancel or any other request code is ignored.
        if (resultCode == -1 && requestCode == 100) {
            String path = data.getStringExtra("path");
            File pdfFile = new File(path);
            // A directory or a path that does not exist fails isFile, and the user gets a message
            // instead of a task.
            if (!pdfFile.isFile()) {
                DictionaryUtils.showMessage(this, 1, "Please select a valid file to translate");
                return;
            }
            // The UI update is posted before the worker thread starts, so the screen changes
            // before any processing.
            runOnUiThread(new BackupCountUpdater(this, 8, 1));
            Thread thread = new Thread(new TaskRunnable(27, this, pdfFile));
            thread.start();
        }
    }

    @Override
    public final void onBackPressed() {
        try {
            // A failure from the ad helper is printed so that back navigation still happens.
            AdHelper.INSTANCE.onActivityExit();
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onBackPressed();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The theme is applied before super.onCreate so that it is in place when the window is
        // created.
        DictionaryUtils.applyTheme(this);
        super.onCreate(savedInstanceState);
        DictionaryUtils.updateFullscreen(this);
        DictionaryUtils.keepScreenOn(this);
        DictionaryUtils.applyOrientation(this);
        setContentView(R.layout.activity_subtitle);
        try {
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        shareFileLayout = (ViewGroup) findViewById(R.id.share_translate_file_layout);
        Looper mainLooper = Looper.getMainLooper();
        Handler pdfHandler = new Handler(mainLooper);
        updatedText = (TextView) findViewById(R.id.updated_text);
        duplicateCheckBox = (CompoundButton) findViewById(R.id.cb_duplicate);
        // Called only after setContentView, because it looks up the label view.
        updateIgnoreText();
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.translate, menu);
        DictionaryUtils.tintMenuIcons(this, menu);
        return super.onCreateOptionsMenu(menu);
    }

    public void onShareClick(View view) {
        try {
            // The file path comes from the view's tag, which must be a String or the cast throws;
            // the same tag appears in the fallback message.
            String path = (String) view.getTag();
            DictionaryUtils.shareFile(this, path, Intent.ACTION_SEND);
        } catch (ActivityNotFoundException anf) {
            DictionaryUtils.showMessage(this, 1, "We encountered a problem while trying to open the file. Please open it manually from " + view.getTag());
        }
    }

    public void onDuplicateClick(View view) {
        // Inverts the check box, so tapping the surrounding view acts like tapping the box itself.
        this.duplicateCheckBox.setChecked(!this.duplicateCheckBox.isChecked());
    }

    public void onIgnoreClick(View view) {
        showOptionsDialog(5);
    }

    public void onOpenClick(View v) {
        try {
            String path = (String) v.getTag();
            DictionaryUtils.shareFile(this, path, Intent.ACTION_VIEW);
        } catch (ActivityNotFoundException anf) {
            DictionaryUtils.showMessage(this, 1, "We encountered a problem while trying to open the file. Please open it manually from " + v.getTag());
        }
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        return false;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int i = item.getItemId();

        // Both the menu item and onIgnoreClick open the same minimum-length dialog.
        if (i == R.id.min_lenth) {
            showOptionsDialog(5);
            return true;
        }

        if (i == R.id.question) {
            View view = getLayoutInflater().inflate(R.layout.flash_card_help, null);
            TextView title = (TextView) view.findViewById(R.id.title);
            TextView cardText = (TextView) view.findViewById(R.id.text_details);
            title.setText(getResources().getString(R.string.translate_help_title));
            cardText.setText(getResources().getString(R.string.trnaslate_help));

            showDialog(view);
            return true;
        }

        // Every other item, including the action bar's up arrow, notifies the ad helper and closes
        // the screen.
        try {
            AdHelper.INSTANCE.onActivityExit();
        } catch (Exception e) {
            e.printStackTrace();
        }
        finish();
        return true;
    }

    @Override
    public final void onPause() {
        super.onPause();
        // onPause runs on the main thread, so runOnUiThread runs this task at once and in line,
        // not on a new thread.
        runOnUiThread(new SubtitleFileScanTask(this, 2));
    }

    public void onPhonePickerClick(View view) {
        // The picker variants open in file mode with file creation allowed. The restore
        // variants in onRestoreFromPhoneClick and onRestoreFromSdClick open in file mode without it.
        File file = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        openFileChooser(file.getAbsolutePath(), false, true);
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 1) {
            // Only the first result is checked, which is the write permission because it comes
            // first in the requested array.
            if (grantResults != null && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                checkStoragePermission();
            }
        }
    }

    public void onRestoreFromListedClick(View view) {
        // Both a null list and an empty list show the same message.
        if (textFiles == null || textFiles.size() == 0) {
            DictionaryUtils.showMessage(this, 1, "No local text files found");
            return;
        }
    }

    public void onRestoreFromPhoneClick(View view) {
        File file = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        openFileChooser(file.getAbsolutePath(), false, false);
    }

    public void onRestoreFromSdClick(View view) {
        String[] extDirs = DictionaryUtils.getExternalStoragePaths();
        // Index 0 is taken as the primary volume and index 1 as the SD card, so fewer than two
        // paths means no card.
        if (extDirs.length <= 1) {
            DictionaryUtils.showMessage(this, 1, "You dont have a SD Card attached with phone");
            return;
        }

        openFileChooser(extDirs[1], false, false);
    }

    public void onSdPickerClick(View view) {
        // Same card check as onRestoreFromSdClick; the only difference is that file creation is
        // enabled in the chooser.
        String[] extDirs = DictionaryUtils.getExternalStoragePaths();
        if (extDirs.length <= 1) {
            DictionaryUtils.showMessage(this, 1, "You dont have a SD Card attached with phone");
            return;
        }

        openFileChooser(extDirs[1], false, true);
    }

    /** Redraws the screen's state: the minimum-length label and the count of files found so far. */
    public final void refreshList() {
        runOnUiThread(() -> {
            updateIgnoreText();
            // The updater runs directly here because this lambda is already on the UI thread; a
            // null list skips the count but the label is still redrawn.
            if (textFiles != null) new BackupCountUpdater(this, textFiles.size(), 0).run();
        });
    }
}
