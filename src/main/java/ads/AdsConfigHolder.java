/*
 * Wraps one AdsConfig, created together with the holder.
 */
package ads;

/** Holds the app's AdsConfig (config). */
public final class AdsConfigHolder {
    public Object config = new AdsConfig();
}
