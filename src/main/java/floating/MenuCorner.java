/*
 * Holds the chosen corner as shared static state.
 */
package floating;

/** The screen corner of the floating menu bubble: 1 top-left, 2 bottom-left, 3 top-right, 4 bottom-right. */
public final class MenuCorner {
    /** corners[0] is the corner in use; the round menu opens from the bottom-left. */
    public static int[] corners = {2};

    /**
     * No instances; only the static array is used.
     */
    private MenuCorner() {
    }
}
