package adclient;

/** Stand-in for the Google Mobile Ads runtime settings holder. */
public final class AdsRuntime {
    public static final AdsRuntime settings = new AdsRuntime();
    public final Flags flags = new Flags();

    /** Runtime feature flags; nothing is enabled. */
    public static final class Flags {
        public boolean isEnabled() {
            return false;
        }
    }
}
