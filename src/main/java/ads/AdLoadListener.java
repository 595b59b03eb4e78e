/*
 * Lists the callbacks a banner loader uses to tell its owner that the banner opened, loaded or
 * failed.
 */
package ads;

/** The app's banner-load callbacks: what a banner loader reports back to its owner. */
public interface AdLoadListener {

    void onAdOpened();

    /** The loaded ad (the AdView), or null when there is nothing to show. */
    void onAdLoaded(Object ad);

    void onAdFailed();
}
