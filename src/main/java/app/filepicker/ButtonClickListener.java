/*
 * Handles clicks on the file browser's buttons and rows, choosing its behaviour by the mode fixed
 * at construction. FileBrowser creates modes 0 to 2 for its add, OK and cancel buttons, and mode 3
 * for every list row. Mode 0 opens a name-entry dialog whose accept button hands the typed text to
 * InputDialogListener, which then calls FileBrowser.finishSelection. Modes 1 and 3 call
 * finishSelection directly or navigate, and mode 2 passes each registered ChooserRef's activity to
 * FileChooserActivity.cancel.
 */
package app.filepicker;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.EditText;

import app.filemodel.FileItem;

import com.bddroid.android.somali.R;
import com.solrivo.android.main.filepicker.FileChooserActivity;
import com.solrivo.android.main.utility.DictionaryUtils;

import java.io.File;

public final class ButtonClickListener implements View.OnClickListener {

    /**
     * Selects the branch in onClick; any value other than 0, 1 or 2 falls to the row-click branch.
     */
    public final int mode;

    public final FileBrowser owner;

    public ButtonClickListener(FileBrowser owner, int mode) {
        this.mode  = mode;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0: {
                Context context = view.getContext();
                AlertDialog.Builder builder = DictionaryUtils.createAlertDialogBuilder(context);
                String title = context.getString(
                        owner.folderMode ? R.string.daidalos_create_folder : R.string.daidalos_create_file);
                String message = context.getString(
                        owner.folderMode ? R.string.daidalos_enter_folder_name : R.string.daidalos_enter_file_name);
                String accept = context.getString(R.string.daidalos_accept);
                String cancel = context.getString(R.string.daidalos_cancel);
                builder.setTitle(title);
                builder.setMessage(message);
                EditText editText = new EditText(context);
                editText.setSingleLine();
                builder.setView(editText);
                // The listener keeps this instance and the EditText, so on accept it reads the
                // text and reaches owner through this listener.
                InputDialogListener positive = new InputDialogListener(this, editText);
                builder.setPositiveButton(accept, positive);
                // Cancel gets a listener with an empty body, and the dialog closes after the
                // click.
                DismissListener negative = new DismissListener(0);
                builder.setNegativeButton(cancel, negative);
                builder.show();
                break;
            }
            case 1: {
                // OK picks the directory being shown; the null name makes finishSelection treat
                // this as a selection rather than a creation.
                FileBrowser.finishSelection(owner, owner.currentDir, null);
                break;
            }
            case 2: {
                for (int i = 0; i < owner.selections.size(); ++i) {
                    FileChooserActivity.cancel(((ChooserRef) owner.selections.get(i)).activity);
                }
                break;
            }
            default: { // 3
                // Each row's tag is its FileItem, set in FileListAdapter.onBindViewHolder, so the
                // cast holds for rows from that adapter.
                FileItem item = (FileItem) view.getTag();
                File file = item.file;
                // Directories, including the '..' parent row, are opened; any other entry is
                // reported as the pick.
                if (file.isDirectory()) {
                    owner.navigateTo(file);
                } else {
                    FileBrowser.finishSelection(owner, file, null);
                }
                break;
            }
        }
    }
}
