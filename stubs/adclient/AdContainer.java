package adclient;

import android.view.ViewGroup;

/** Stand-in for the Google Mobile Ads view container (the frame the ad view is added to). */
public class AdContainer {
    public ViewGroup frame;
}
