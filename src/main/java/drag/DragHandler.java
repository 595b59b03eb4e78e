/*
 * Reacts to drag events on the list and ignores drags it did not start. On every event it looks up
 * where the dragged item now is. It then tells the ReorderCallback to hide the row at the start,
 * to move the item as the finger crosses other rows, and to show the row again at the end.
 */
package drag;

import android.view.DragEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The RecyclerView's drag listener: while a row (started with a {@link DragData} local state) is
 * dragged, its row is hidden and it moves to the row under the finger; on drop it shows again.
 */
public final class DragHandler implements View.OnDragListener {
    public final RecyclerView recyclerView;
    public final ReorderCallback callback;
    /**
     * False by default, so drags are ignored until a caller turns this on.
     */
    public boolean enabled;

    public DragHandler(RecyclerView recyclerView, ReorderCallback callback) {
        this.recyclerView = recyclerView;
        this.callback = callback;
    }

    @Override
    public boolean onDrag(View view, DragEvent event) {
        // Returning false at drag start means this view gets no further events for that drag.
        if (!enabled || !(event.getLocalState() instanceof DragData)) {
            return false;
        }
        DragData data = (DragData) event.getLocalState();
        // Looked up again on every event, because each move changes the item's position.
        int from = callback.getPosition(data.item);
        switch (event.getAction()) {
            case DragEvent.ACTION_DRAG_STARTED:
                callback.onDragStarted(from);
                // Rebinding with data.id hides the row that the shadow now stands in for.
                callback.onDragEnded(from, data.id);
                return true;
            case DragEvent.ACTION_DRAG_LOCATION:
                View child = recyclerView.findChildViewUnder(event.getX(), event.getY());
                int to = child == null ? RecyclerView.NO_POSITION : recyclerView.getChildAdapterPosition(child);
                // E.g. the item at 2 dragged over row 4 moves to 4; the next event finds it at 4,
                // so it is not moved twice, and hovering over its own row does nothing.
                if (from != -1 && to != RecyclerView.NO_POSITION && to != from) {
                    callback.onItemMove(from, to);
                }
                return true;
            case DragEvent.ACTION_DRAG_ENDED:
                // -1 means no row is hidden, so the row reappears whether or not the drop landed
                // on the list.
                callback.onDragEnded(from, -1);
                return true;
            default:
                return true;
        }
    }
}
