/*
 * Static holder for the current menu host; the field is null until something assigns it.
 */
package circularmenu;

/** Holds the screen currently hosting the floating circular menu. */
public final class CircularMenuController {
    /** Set by DictionaryActivity when it builds the menu; the menu item clicks act on it. */
    public static CircularMenuListener listener;

    private CircularMenuController() {
    }
}
