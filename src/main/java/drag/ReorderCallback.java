package drag;

/**
 * An adapter whose rows can be reordered by dragging (driven by {@link DragHandler}); also named
 * c8./reorder.ReorderCallback at some call sites.
 */
public interface ReorderCallback {
    /** The list position of a dragged item, or -1. */
    int getPosition(Object item);

    /** Moves the item at from to to (list and screen). */
    void onItemMove(int from, int to);

    /** A drag of the row at position has begun. */
    void onDragStarted(int position);

    /** Rebinds the row at position with hiddenId as the id of the row to hide (-1: none). */
    void onDragEnded(int position, int hiddenId);
}
