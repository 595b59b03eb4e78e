// Stand-in for Play Core's AssetPackLocation: where a delivered pack's files are.
package com.google.android.play.core.assetpacks;

public final class AssetPackLocation {
    /** packStorageMethod(): 0 = stored as files */
    public final int a;
    /** path(): the pack's folder */
    public final String b;
    /** assetsPath(): the pack's assets folder */
    public final String c;

    public AssetPackLocation(String path, String assetsPath) {
        // Always the files storage method here, while Play Core can also report packs stored as
        // APK assets.
        a = 0;
        b = path;
        c = assetsPath;
    }
}
