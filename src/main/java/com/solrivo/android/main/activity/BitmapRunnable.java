/*
 * Runs one of three jobs for the word-matching screen, chosen by the mode fixed at construction.
 * Mode 0 loads the word dictionary from its file once, stores it on the activity and posts a
 * follow-up to the activity's handler. Mode 1 runs the board setup. Any other mode redraws the
 * grid view into a new bitmap, stores it on the activity and posts another follow-up.
 */
package com.solrivo.android.main.activity;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.bddroid.android.somali.R;

import java.io.DataInputStream;
import java.io.FileInputStream;
import java.io.IOException;

import com.solrivo.android.main.utility.Prefs;

public final class BitmapRunnable implements Runnable {
    public final int mode;
    public final ActivityWordMatching activity;

    public BitmapRunnable(final ActivityWordMatching activity, final int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void run() {
        final ActivityWordMatching activity = this.activity;
        switch (this.mode) {
            case 0: {
                try {
                    // The file is read only while no dictionary is stored, so once a load succeeds
                    // later runs do nothing; a failed read leaves the field null and the next run
                    // tries again.
                    if (activity.wordDictionary == null) {
                        // File layout: an int count followed by that many ints
                        final DataInputStream dataInputStream = new DataInputStream(new FileInputStream(Prefs.getDictionaryFile(activity)));
                        // The leading int is the entry count; a file shorter than that count
                        // throws EOFException, an IOException, so the catch prints it and the
                        // partly filled dictionary is never assigned.
                        final int int1 = dataInputStream.readInt();
                        final androidx.appcompat.app.o_2 wordDictionary = new androidx.appcompat.app.o_2(int1);
                        wordDictionary.d = int1;
                        for (int i = 0; i < int1; ++i) {
                            ((int[]) wordDictionary.q)[i] = dataInputStream.readInt();
                        }
                        activity.wordDictionary = wordDictionary;
                        activity.handler.post(new androidx.activity.e_2(26, this));
                    }
                }
                catch (IOException ex) {
                    ex.printStackTrace();
                }
                return;
            }
            case 1: {
                activity.initBoard();
                return;
            }
            default: {
                if (activity.bitmap != null && !activity.bitmap.isRecycled()) {
                    activity.bitmap.recycle();
                }
                final View viewById = activity.findViewById(R.id.grid);
                Bitmap bitmap2;
                try {
                    // Uses the grid's measured size; an unmeasured view has width or height 0,
                    // which makes createBitmap throw IllegalArgumentException, and the catch below
                    // then yields null.
                    final Bitmap bitmap = Bitmap.createBitmap(viewById.getMeasuredWidth(), viewById.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
                    final Canvas canvas = new Canvas(bitmap);
                    // Re-applies the current bounds so the view is laid out before draw renders it
                    // onto the canvas.
                    viewById.layout(viewById.getLeft(), viewById.getTop(), viewById.getRight(), viewById.getBottom());
                    viewById.draw(canvas);
                    bitmap2 = bitmap;
                }
                catch (Exception ex2) {
                    ex2.printStackTrace();
                    bitmap2 = null;
                }
                // Assigned even after a failure, so the activity then holds null rather than the
                // bitmap recycled above.
                activity.bitmap = bitmap2;
                activity.handler.post(new androidx.activity.e_2(28, this));
                return;
            }
        }
    }
}
