/*
 * Pairs a static label map, shared by every instance, with each instance's tab count, sort flag
 * and suggestion list; both collections are raw types, so readers cast what they take out.
 */
package index;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The settings search index: a static map from a setting's label to an {@code IntSpan} (start = the
 * row's scroll position in its fragment, end = the tab), and the label list the search box
 * suggests. SettingsSetupTask fills it; ActivitySettings clears it in onDestroy.
 */
public final class SettingsIndex {
    /**
     * Starts null and, being static, stays set until something assigns it again.
     */
    public static HashMap entries;

    public final int tabCount;
    public final boolean sorted;
    /** The labels offered as suggestions, built once from {@link #entries}' keys. */
    public ArrayList keys;

    public SettingsIndex(int tabCount, boolean sorted) {
        this.tabCount = tabCount;
        this.sorted = sorted;
    }
}
