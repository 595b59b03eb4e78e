/*
 * Caches one background bitmap per requested height: b() builds a new MultiAdapter only when the
 * height changes and returns its delegate, so repeated calls with one height reuse the same
 * bitmap.
 */
package androidx.recyclerview.widget;

import android.content.Context;
import android.graphics.Bitmap;

import app.tasks2.MultiAdapter;

/**
 * The app's wallpaper background loader that R8 moved into this package (not a RecyclerView
 * class): the saved wallpaper image (or the default background) for a height, kept until another
 * height is asked for.
 */
public final class s0_2 {
    public final Context context;
    /** The height the cached bitmap was made for. */
    public int key = -1;
    /** Kind-19 MultiAdapter holding the decoded bitmap. */
    public MultiAdapter cache;

    public s0_2(Context context) {
        this.context = context;
    }

    /** The background bitmap for this height (-1 or 0 for the screen height). */
    public Bitmap b(int height) {
        // Only the last height is kept, so alternating between two heights rebuilds on every call.
        if (cache == null || key != height) {
            cache = new MultiAdapter(context, height);
            key = height;
        }
        return (Bitmap) cache.delegate;
    }

    /** Same as b(height) (TaskDispatcher's name for it). */
    public Bitmap getBitmap(int height) {
        return b(height);
    }
}
