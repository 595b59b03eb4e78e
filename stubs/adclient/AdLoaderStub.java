package adclient;

/** Stand-in for the Google Mobile Ads no-op ad loader; failures go to its owner's listener. */
public class AdLoaderStub {
    public final AdManagerStub owner;

    public AdLoaderStub(AdManagerStub owner) {
        this.owner = owner;
    }
}
