/*
 * Drives a file-picker screen by wiring the host activity's add, OK and cancel buttons and a
 * RecyclerView to ButtonClickListener and FileListAdapter. A row click on a folder calls
 * navigateTo, which rebuilds the adapter's list from that directory and stores it in the static
 * lastDirectory for later browsers. Picks and typed names go through finishSelection, which either
 * acts at once or first shows a dialog whose ConfirmListener does the reporting. The option flags
 * are plain fields that are read only when navigateTo, updateButtons or finishSelection runs, so a
 * changed flag takes effect on the next such call.
 */
package app.filepicker;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.DefaultItemAnimator;

import app.filemodel.FileItem;

import com.bddroid.android.somali.R;
import com.solrivo.android.main.activity.SortComparator;
import com.solrivo.android.main.filepicker.FileChooserActivity;
import com.solrivo.android.main.itemdecorations.DividerItemDecoration;
import com.solrivo.android.main.utility.DictionaryUtils;
import com.solrivo.android.main.view.WrapContentLinearLayoutManager;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.LinkedList;

/**
 * Lists the files of a directory and reports the chosen file or folder
 * to the registered result targets.
 */
public final class FileBrowser {

    /**
     * Static, so a later browser with no usable start directory reopens the folder that was listed
     * last.
     */
    public static File lastDirectory = null;

    /**
     * The host is cast to FileChooserActivity wherever its views, strings or title are used, so it
     * must be of that type.
     */
    public final FileBrowserHost activity;
    public final RecyclerView fileList;
    public final FileListAdapter adapter;

    public File currentDir;
    /**
     * Regular expression that navigateTo matches against whole file names with String.matches;
     * null lets every file through.
     */
    public String fileFilter = null;
    public boolean folderMode = false;
    public boolean showAdd = false;
    public boolean showCancel = false;
    public boolean createEnabled = false;
    public boolean selectEnabled = false;
    public boolean showFullPath = false;
    public boolean hideFiltered = false;

    // While set, navigateTo() does nothing.
    public boolean ready = true;

    /**
     * Holds ResultTarget entries; each one receives the result when a pick is reported.
     */
    public final LinkedList results;
    /**
     * Holds ChooserRef entries; the Cancel button passes each one's activity to
     * FileChooserActivity.cancel.
     */
    public final LinkedList selections;

    public FileBrowser(FileBrowserHost activity, Context context) {
        this.activity = activity;
        this.results  = new LinkedList();
        this.selections = new LinkedList();

        this.fileFilter = null;
        this.hideFiltered = false;
        this.showAdd = false;
        // updateButtons needs only the root layout, so it can run before fileList and adapter are
        // assigned; the buttons take the default flag values.
        this.updateButtons();
        this.folderMode = false;
        this.updateButtons();
        // Because ready starts true, this call returns at once, and currentDir is then set to
        // null.
        this.navigateTo(this.currentDir);
        this.currentDir = null;
        this.createEnabled = false;
        this.selectEnabled = false;
        this.showFullPath = false;
        this.showCancel = false;

        // All button and list lookups go through the activity's rootLayout view.
        View root = (ViewGroup) ((FileChooserActivity) activity).findViewById(R.id.rootLayout);
        LinearLayout btnAdd = (LinearLayout) root.findViewById(R.id.buttonAdd);
        btnAdd.setOnClickListener(new ButtonClickListener(this, 0));
        LinearLayout btnOk = (LinearLayout) root.findViewById(R.id.buttonOk);
        btnOk.setOnClickListener(new ButtonClickListener(this, 1));
        LinearLayout btnCancel = (LinearLayout) root.findViewById(R.id.buttonCancel);
        btnCancel.setOnClickListener(new ButtonClickListener(this, 2));

        RecyclerView rv = (RecyclerView) root.findViewById(R.id.linearLayoutFiles);
        this.fileList = rv;
        rv.setLayoutManager(new WrapContentLinearLayoutManager(1));
        rv.setItemAnimator(new DefaultItemAnimator());
        rv.addItemDecoration(new DividerItemDecoration(context, (AttributeSet) null));

        // A single mode-3 listener is shared by every row the adapter creates.
        ButtonClickListener listener = new ButtonClickListener(this, 3);
        this.adapter = new FileListAdapter();
        FileListAdapter a = this.adapter;
        a.activeTheme = true;
        a.context = context;
        a.clickListener = listener;
        // This overwrites the true set just above; the adapter uses the flag to choose its label
        // colours.
        a.activeTheme = DictionaryUtils.isDayMode(context);
        rv.setAdapter(a);
    }

    // ---- Selection completion ----

    public static void finishSelection(FileBrowser browser, File file, String name) {
        boolean create;
        // A non-empty name means a new entry is being created; a null or empty name means an
        // existing file or folder is being picked.
        if (name != null && name.length() > 0) {
            create = true;
        } else {
            create = false;
        }
        // A creation goes straight through when createEnabled is false, and a pick does so when
        // selectEnabled is false; otherwise the confirmation dialog is shown. For example,
        // create=true with createEnabled=true gives false || false, so the dialog is shown.
        if ((!create || !browser.createEnabled) && (create || !browser.selectEnabled)) {
            if (create) {
                File file1 = new File(file, name);
                // In folder mode the directory is made and appended as an enabled last row, and
                // the adapter is notified of that single insertion. In file mode an empty file is
                // created, and an IOException is only printed.
                if (browser.folderMode) {
                    file1.mkdirs();
                    FileItem item = new FileItem(file1, name);
                    item.enabled = true;
                    browser.adapter.items.add(item);
                    int i = browser.adapter.items.size() - 1;
                    browser.adapter.notifyItemRangeInserted(i, 1);
                } else {
                    try {
                        file1.createNewFile();
                    } catch (IOException e1) {
                        e1.printStackTrace();
                    }
                }
            }
            // Every registered ResultTarget is visited; creations only build a bundle holding the
            // parent directory and the name, while picks set the absolute path as the result and
            // finish the target.
            for (int j = 0; j < browser.results.size(); ++j) {
                LinkedList results2 = browser.results;
                if (create) {
                    Intent i1 = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("output_file_object", file);
                    bundle.putString("output_new_file_name", name);
                    i1.putExtras(bundle);
                } else {
                    ResultTarget target = (ResultTarget) results2.get(j);
                    Intent intent = new Intent();
                    intent.putExtra("path", file.getAbsolutePath());
                    Activity owner = target.activity;
                    owner.setResult(-1, intent);
                    owner.finish();
                }
            }
        } else {
            FileChooserActivity activity = (FileChooserActivity) browser.activity;
            AlertDialog.Builder builder = DictionaryUtils.createAlertDialogBuilder(activity);
            String message;
            // The message comes from one of four strings, chosen by folderMode and create.
            if (browser.folderMode) {
                message = activity.getString(
                        create ? R.string.daidalos_confirm_create_folder : R.string.daidalos_confirm_select_folder);
            } else {
                message = activity.getString(
                        create ? R.string.daidalos_confirm_create_file : R.string.daidalos_confirm_select_file);
            }
            // $file_name is replaced by the typed name, or by the picked file's own name when name
            // is null; an empty, non-null name replaces it with nothing.
            message = (message != null)
                    ? message.replace("$file_name",
                            name != null ? name : file.getName())
                    : message;
            String yes = activity.getString(R.string.daidalos_yes);
            String no = activity.getString(R.string.daidalos_no);
            builder.setMessage(message);
            // The yes button carries every argument, so ConfirmListener can report them after the
            // user confirms.
            builder.setPositiveButton(yes, new ConfirmListener(browser, create, file, name));
            builder.setNegativeButton(no, new DismissListener(1));
            builder.show();
        }
    }

    // ---- Navigation ----

    public final void navigateTo(File dir) {
        // While ready is true nothing changes, including currentDir and lastDirectory.
        if (ready) return;

        // A null or missing dir falls back to lastDirectory and then to the public Downloads
        // directory; the fallbacks are not checked here, and the exists test below skips the
        // rebuild if they are gone.
        if (dir != null && dir.exists()) {
            currentDir = dir;
        } else if (lastDirectory != null) {
            currentDir = lastDirectory;
        } else {
            currentDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        }

        // If there is no RecyclerView yet or the directory has vanished, currentDir still changes,
        // but the list and lastDirectory stay as they were.
        if (currentDir.exists() && fileList != null) {
            LinkedList entries = new LinkedList();
            // The '..' row for the parent goes first, which is the position where the adapter
            // looks for it to draw its up arrow.
            if (currentDir.getParent() != null) {
                File parent = new File(currentDir.getParent());
                if (parent.exists()) {
                    entries.add(new FileItem(parent, ".."));
                }
            }

            if (currentDir.isDirectory()) {
                File[] files = currentDir.listFiles();
                // listFiles returns null on an I/O error, and then the list holds only the parent
                // row.
                if (files != null) {
                    Arrays.sort(files, new SortComparator(6));
                    for (int i = 0; i < files.length; i++) {
                        boolean directory = files[i].isDirectory();
                        // Folders are always selectable; files only outside folder mode and when they match the filter.
                        boolean selectable = true;
                        if (!directory && (folderMode
                                || fileFilter != null && !files[i].getName().matches(fileFilter))) {
                            selectable = false;
                        }
                        // Unselectable entries are still listed, greyed out, unless hideFiltered
                        // is set. For example, with the filter ".*\.txt" and hideFiltered false,
                        // notes.pdf appears disabled and notes.txt enabled.
                        if (selectable || !hideFiltered) {
                            FileItem item = new FileItem(files[i]);
                            item.enabled = selectable;
                            entries.add(item);
                        }
                    }
                }

                // showFullPath chooses between the whole path and only the last name segment for
                // the activity title.
                String title = showFullPath ? currentDir.getPath() : currentDir.getName();
                ((FileChooserActivity) activity).setTitle(title);
            } else {
                // When currentDir is a file, that file is the only entry after the parent row, and
                // the title is left unchanged.
                entries.add(new FileItem(currentDir));
            }

            FileListAdapter listAdapter = this.adapter;
            // The whole list is swapped out, so every row is redrawn rather than animated
            // individually.
            listAdapter.items = entries;
            listAdapter.notifyDataSetChanged();
            lastDirectory = currentDir;
        }
    }

    // ---- Button visibility ----

    public final void updateButtons() {
        // The OK button follows folderMode rather than a flag of its own; it reports currentDir,
        // the folder being shown.
        View root = (ViewGroup) ((FileChooserActivity) activity).findViewById(R.id.rootLayout);
        int showAdd = this.showAdd ? View.VISIBLE : View.GONE;
        int showOk = this.folderMode ? View.VISIBLE : View.GONE;
        int showCancel = this.showCancel ? View.VISIBLE : View.GONE;

        root.findViewById(R.id.buttonAdd).setVisibility(showAdd);
        root.findViewById(R.id.buttonOk).setVisibility(showOk);
        root.findViewById(R.id.buttonCancel).setVisibility(showCancel);
    }
}
