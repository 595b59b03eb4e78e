/*
 * Handles a dialog's positive button in one of two modes, set by the constructor used. Mode 0
 * reads the name typed into the browser's EditText and passes it, with the directory being shown,
 * to FileBrowser.finishSelection. Mode 1 builds a share chooser for the stored text and passes it
 * to h0_2.o together with source.a.
 */
package app.filepicker;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;

import q3.h0_2;

public final class InputDialogListener implements DialogInterface.OnClickListener {

    public final int mode;

    public final Object target;

    public final Object payload;

    public InputDialogListener(ButtonClickListener outer, EditText dialogEditText) {
        this.mode   = 0;
        this.target = outer;
        this.payload = dialogEditText;
    }

    public InputDialogListener(q3.i_2 outer, String text) {
        this.mode   = 1;
        // In this mode the roles swap: payload holds the q3.i_2 object and target holds the text.
        this.payload = outer;
        this.target = text;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (mode) {
            case 0: {
                EditText editText = (EditText) payload;
                String name = editText.getText().toString();
                // Empty input does nothing, so the dialog simply closes.
                if (name != null && name.length() > 0) {
                    FileBrowser browser = ((ButtonClickListener) target).owner;
                    FileBrowser.finishSelection(browser, browser.currentDir, name);
                }
                break;
            }
            default: {
                q3.i_2 source = (q3.i_2) payload;
                h0_2 launcher = n3.g_2.A.c;
                // The ACTION_SEND intent carries target as plain text and is wrapped in a system
                // chooser titled "Share via".
                Intent i = Intent.createChooser(
                        new Intent(Intent.ACTION_SEND)
                                .setType("text/plain")
                                .putExtra(Intent.EXTRA_TEXT, (String) target),
                        "Share via");
                h0_2.o(source.a, i);
                break;
            }
        }
    }
}
