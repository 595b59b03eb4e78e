/*
 * Plain holder: kind is fixed at construction, while the request and the callback are mutable
 * Object fields. instance is volatile, so a value written on one thread is seen by the others.
 */
package ads;

/**
 * The app's shared interstitial holder: one instance (created on first use) keeps the request and
 * load callback that the "support us" button loads with. Both stay null until something sets them.
 */
public final class AdsManager {
    public static volatile AdsManager instance;

    public final int kind;
    public Object adRequest;
    public Object loadCallback;

    public AdsManager(int kind) {
        this.kind = kind;
    }
}
