/*
 * Handles the yes button of the confirmation dialog raised by FileBrowser.finishSelection. It
 * holds the browser, whether the action is a creation, the target file and the new name. On click
 * it walks the browser's result targets the same way the direct path in finishSelection does.
 */
package app.filepicker;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import java.io.File;
import java.util.LinkedList;

public final class ConfirmListener implements DialogInterface.OnClickListener {

    public final FileBrowser browser;
    public final boolean createNew;
    public final File file;
    public final String fileName;

    public ConfirmListener(FileBrowser browser, boolean createNew, File file, String fileName) {
        this.browser = browser;
        this.createNew = createNew;
        this.file = file;
        this.fileName = fileName;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Runs once for each entry in browser.results, so nothing happens when no targets are
        // registered.
        for (int i = 0; i < browser.results.size(); ++i) {
            LinkedList results = browser.results;
            // For a creation, the parent directory object and the new name go into a bundle on a
            // fresh Intent.
            if (createNew) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putSerializable("output_file_object", file);
                bundle.putString("output_new_file_name", fileName);
                intent.putExtras(bundle);
            } else {
                ResultTarget target = (ResultTarget) results.get(i);
                Intent intent = new Intent();
                intent.putExtra("path", file.getAbsolutePath());
                Activity activity = target.activity;
                // -1 is Activity.RESULT_OK; the result carries the absolute path under "path", and
                // then the target activity is finished.
                activity.setResult(-1, intent);
                activity.finish();
            }
        }
    }
}
