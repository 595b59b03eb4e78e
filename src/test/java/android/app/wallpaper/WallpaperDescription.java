package android.app.wallpaper;

/**
 * Stand-in for the API 36 framework class: Robolectric 4.18.1's ShadowWallpaperManager names it in
 * its fields, and the SDK 35 android-all jar does not hold it, so WallpaperManager could not load.
 */
public final class WallpaperDescription {
}
