/*
 * Parallel static tables indexed by theme number 0 to 17. Every array must keep 18 entries in one
 * order, because a single index reads a theme's name, colours and drawables together. Several
 * fields are aliases of the same array rather than copies, so writing an element through one
 * changes the other. themeIds is the only computed table, filled by the static block during class
 * initialisation, before any caller can read it.
 */
package theme;

import com.bddroid.android.somali.R;

/**
 * The 18 colour themes of the app, indexed by the theme number (pref b52; 13 Black, 14 Telegram,
 * 17 White): names, colour resources for the toolbar/tab strip/list previews, the search-switch
 * backgrounds, and the colour sets of the result text (ThemeSettingFragment).
 */
public final class ThemeColors {
    /**
     * A name's position in this array is its theme number, so reordering names without the other
     * tables would pair a name with another theme's colours.
     */
    public static final String[] names = {"Twitter", "Facebook", "Google Plus", "Default", "Indigo", "Deep Purple", "Teal", "Blue Gray", "WhatsApp", "Grammar", "Steel", "Green", "Sweet", "Black", "Telegram", "Reddish", "Classic", "White"};
    /**
     * The same array object as names.
     */
    public static final String[] titles = names;

    /**
     * Entry i holds the resource id for theme i; ids become colour values only when resolved
     * through resources.
     */
    public static final int[] primaryColors = {R.color.theme_primary_0, R.color.theme_primary_1, R.color.theme_primary_2, R.color.theme_primary_3, R.color.theme_primary_4, R.color.theme_primary_5, R.color.theme_primary_6, R.color.theme_primary_7, R.color.theme_primary_8, R.color.theme_primary_9, R.color.theme_primary_10, R.color.theme_primary_11, R.color.theme_primary_12, R.color.theme_primary_13, R.color.theme_primary_14, R.color.theme_primary_15, R.color.theme_primary_16, R.color.theme_primary_17};
    /**
     * baseColors and tabStripColors share primaryColors' array, so a theme's base, tab strip and
     * primary colour resolve to the same resource.
     */
    public static final int[] baseColors = primaryColors;
    public static final int[] tabStripColors = primaryColors;
    public static final int[] titleBarColors = {R.color.theme_dark_0, R.color.theme_dark_1, R.color.theme_dark_2, R.color.theme_dark_3, R.color.theme_dark_4, R.color.theme_dark_5, R.color.theme_dark_6, R.color.theme_dark_7, R.color.theme_dark_8, R.color.theme_dark_9, R.color.theme_dark_10, R.color.theme_dark_11, R.color.theme_dark_12, R.color.theme_dark_13, R.color.theme_dark_14, R.color.theme_dark_15, R.color.theme_dark_16, R.color.theme_dark_17};
    public static final int[] tabContentColors = {R.color.theme_content_0, R.color.theme_content_1, R.color.theme_content_2, R.color.theme_content_3, R.color.theme_content_4, R.color.theme_content_5, R.color.theme_content_6, R.color.theme_content_7, R.color.theme_content_8, R.color.theme_content_9, R.color.theme_content_10, R.color.theme_content_11, R.color.theme_content_12, R.color.theme_content_13, R.color.theme_content_14, R.color.theme_content_15, R.color.theme_content_16, R.color.theme_content_17};
    /**
     * Entry i again belongs to theme i; a new theme has to be appended to this table and to every
     * sibling table.
     */
    public static final int[] itemBackgroundColors = {R.color.theme_item_0, R.color.theme_item_1, R.color.theme_item_2, R.color.theme_item_3, R.color.theme_item_4, R.color.theme_item_5, R.color.theme_item_6, R.color.theme_item_7, R.color.theme_item_8, R.color.theme_item_9, R.color.theme_item_10, R.color.theme_item_11, R.color.theme_item_12, R.color.theme_item_13, R.color.theme_item_14, R.color.theme_item_15, R.color.theme_item_16, R.color.theme_item_17};
    /** The activity theme each colour theme runs under. */
    public static final int[] themeIds = new int[18];

    /** Background of the language switch in the search bar, per theme. */
    public static final int[] backgrounds = {R.drawable.text_view_background, R.drawable.text_view_background, R.drawable.text_view_background, R.drawable.text_view_background, R.drawable.text_view_background_deep_blue, R.drawable.text_view_background_deep_blue, R.drawable.text_view_background, R.drawable.text_view_background, R.drawable.text_view_background, R.drawable.text_view_background, R.drawable.text_view_background, R.drawable.text_view_background, R.drawable.text_view_background, R.drawable.text_view_background_black, R.drawable.text_view_background_black, R.drawable.text_view_background, R.drawable.text_view_background, R.drawable.text_view_background_white};
    /**
     * An alias of backgrounds, not a copy.
     */
    public static final int[] messengerSwitchBackgrounds = backgrounds;

    /**
     * The result-text colour sets start here, each again holding 18 resource ids in theme order.
     */
    public static final int[] bodyColors = {R.color.result_body_0, R.color.result_body_1, R.color.result_body_2, R.color.result_body_3, R.color.result_body_4, R.color.result_body_5, R.color.result_body_6, R.color.result_body_7, R.color.result_body_8, R.color.result_body_9, R.color.result_body_10, R.color.result_body_11, R.color.result_body_12, R.color.result_body_13, R.color.result_body_14, R.color.result_body_15, R.color.result_body_16, R.color.result_body_17};
    public static final int[] headerColors = {R.color.result_title_0, R.color.result_title_1, R.color.result_title_2, R.color.result_title_3, R.color.result_title_4, R.color.result_title_5, R.color.result_title_6, R.color.result_title_7, R.color.result_title_8, R.color.result_title_9, R.color.result_title_10, R.color.result_title_11, R.color.result_title_12, R.color.result_title_13, R.color.result_title_14, R.color.result_title_15, R.color.result_title_16, R.color.result_title_17};
    /**
     * titleColors shares headerColors' array.
     */
    public static final int[] titleColors = headerColors;
    public static final int[] shortColors = {R.color.result_short_0, R.color.result_short_1, R.color.result_short_2, R.color.result_short_3, R.color.result_short_4, R.color.result_short_5, R.color.result_short_6, R.color.result_short_7, R.color.result_short_8, R.color.result_short_9, R.color.result_short_10, R.color.result_short_11, R.color.result_short_12, R.color.result_short_13, R.color.result_short_14, R.color.result_short_15, R.color.result_short_16, R.color.result_short_17};
    public static final int[] separatorColors = {R.color.result_separator_0, R.color.result_separator_1, R.color.result_separator_2, R.color.result_separator_3, R.color.result_separator_4, R.color.result_separator_5, R.color.result_separator_6, R.color.result_separator_7, R.color.result_separator_8, R.color.result_separator_9, R.color.result_separator_10, R.color.result_separator_11, R.color.result_separator_12, R.color.result_separator_13, R.color.result_separator_14, R.color.result_separator_15, R.color.result_separator_16, R.color.result_separator_17};
    public static final int[] synonymColors = {R.color.result_synonym_0, R.color.result_synonym_1, R.color.result_synonym_2, R.color.result_synonym_3, R.color.result_synonym_4, R.color.result_synonym_5, R.color.result_synonym_6, R.color.result_synonym_7, R.color.result_synonym_8, R.color.result_synonym_9, R.color.result_synonym_10, R.color.result_synonym_11, R.color.result_synonym_12, R.color.result_synonym_13, R.color.result_synonym_14, R.color.result_synonym_15, R.color.result_synonym_16, R.color.result_synonym_17};

    static {
        // Runs once, when the class is initialised. The loop is bounded by themeIds' own length,
        // so all 18 slots are filled: themes 13 and 14 get AppTheme_Dark, 17 gets AppTheme_White,
        // and the other fifteen get AppTheme.
        for (int i = 0; i < themeIds.length; i++) {
            // For example, i = 14 takes the first branch, i = 17 the second and i = 12 the
            // default.
            themeIds[i] = i == 13 || i == 14 ? R.style.AppTheme_Dark : i == 17 ? R.style.AppTheme_White : R.style.AppTheme;
        }
    }

    /**
     * The class holds only static tables, and the private constructor blocks instances.
     */
    private ThemeColors() {
    }
}
