/*
 * Static helper that sets the codec name on a media-metrics track change event builder.
 */
package com.solrivo.android.main.utility;

import android.media.metrics.TrackChangeEvent;

public abstract class MediaTrackUtils {

    public static void setCodecName(TrackChangeEvent.Builder builder, String str) {
        builder.setCodecName(str);
    }

}
