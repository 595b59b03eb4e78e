package theme;

/** Colours shared by the themed sheets. */
public final class ThemeAttributes {
    /** Fill of the bottom sheets (drawable.BackgroundDrawable). */
    public static int backgroundColor = 0xFFF5F5F5;
}
