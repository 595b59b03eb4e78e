package adapter;

import android.view.View;

import app.dictionary.Marker;

/**
 * Row click plus drag-reorder callback between two positions.
 */
public interface OnItemActionListener {
    void onItemClick(View view, Marker marker);

    void onItemMove(int fromPosition, int toPosition);
}
