package circularmenu;

/**
 * Marks the screen that hosts the floating circular menu (DictionaryActivity); the menu items
 * start their screens from it (see CircularMenuController.listener).
 */
public interface CircularMenuListener {
}
