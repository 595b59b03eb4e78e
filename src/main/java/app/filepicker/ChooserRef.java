package app.filepicker;

import com.solrivo.android.main.filepicker.FileChooserActivity;

/** Wraps a FileChooserActivity that is told when the browser's Cancel button is pressed. */
public final class ChooserRef {
    public final FileChooserActivity activity;

    /**
     * Stored as given; Cancel (ButtonClickListener mode 2) passes this activity to
     * FileChooserActivity.cancel.
     */
    public ChooserRef(FileChooserActivity activity) {
        this.activity = activity;
    }
}
