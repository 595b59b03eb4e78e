package app.filepicker;

import com.solrivo.android.main.filepicker.FileChooserActivity;

/** Wraps a FileChooserActivity the browser should set results on. */
public final class ResultTarget {
    public final FileChooserActivity activity;

    /**
     * Stored as given, with no null check; FileBrowser casts results entries to this type.
     */
    public ResultTarget(FileChooserActivity activity) {
        this.activity = activity;
    }
}
