/*
 * An immutable value holding a theme's name and five colour ints that are already resolved, so
 * nothing needs resolving through resources when they are read.
 */
package theme;

/**
 * One colour theme's resolved colours (values, not resource ids), as previewed by the theme
 * screens: the base and title-bar colours of the toolbar, the tab strip, the tab content (icons
 * and tab text) and the primary colour (search bar, preview panels, FAB).
 */
public final class ThemeColors2 {
    public final String name;
    public final int baseColor;
    public final int titleBarColor;
    public final int tabStripColor;
    public final int tabContentColor;
    public final int primaryColor;

    /**
     * The arguments run name, base, title bar, tab strip, tab content, primary; all five colours
     * are ints, so swapped positions still compile.
     */
    public ThemeColors2(String name, int baseColor, int titleBarColor, int tabStripColor, int tabContentColor, int primaryColor) {
        this.name = name;
        this.baseColor = baseColor;
        this.titleBarColor = titleBarColor;
        this.tabStripColor = tabStripColor;
        this.tabContentColor = tabContentColor;
        this.primaryColor = primaryColor;
    }
}
