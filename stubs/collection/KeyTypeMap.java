// Stand-in for MediaMetadataCompat.METADATA_KEYS_TYPE (package-private in the media library): the
// metadata keys with their value types (2 = bitmap).
package collection;

import java.util.HashMap;

public class KeyTypeMap extends HashMap<String, Integer> {
    public static final KeyTypeMap METADATA_KEYS_TYPE = new KeyTypeMap();

    static {
        // Only six keys are typed; the media library's table also covers ALBUM, RATING and the
        // other metadata keys.
        METADATA_KEYS_TYPE.put("android.media.metadata.TITLE", 1);
        METADATA_KEYS_TYPE.put("android.media.metadata.ARTIST", 1);
        METADATA_KEYS_TYPE.put("android.media.metadata.DURATION", 0);
        METADATA_KEYS_TYPE.put("android.media.metadata.ART", 2);
        METADATA_KEYS_TYPE.put("android.media.metadata.ALBUM_ART", 2);
        METADATA_KEYS_TYPE.put("android.media.metadata.DISPLAY_ICON", 2);
    }
}
