package adclient;

/** Stand-in for the Google Mobile Ads no-op ad manager: it only reports failed loads to its listener. */
public class AdManagerStub {
    public AdEventListener listener;
}
