/*
 * Immutable value carried as a drag's local state, so DragHandler can tell its own drags from
 * others and find the dragged item.
 */
package drag;

/** A row drag's local state: the id that hides the row while it is dragged, and the item itself. */
public final class DragData {
    public final int id;
    public final Object item;

    public DragData(int id, Object item) {
        this.id = id;
        this.item = item;
    }
}
