package adapter;

import android.view.View;

import app.dictionary.Marker;

/**
 * Drag-reorder callback of OrderingAdapter: a long-pressed row starts a drag, and a finished move
 * reports the item's new and old positions.
 */
public interface OnItemActionListener {
    void startDrag(View view, Marker marker);

    void onItemMoved(int toPosition, int fromPosition);
}
