package app.adid;

import androidx.privacysandbox.ads.adservices.java.adid.AdIdManagerFutures;

/**
 * Base type for the future-based ad id access.
 */
public abstract class AdIdFuturesBase {
    static {
        // Creates the library's companion instance when the class is loaded.
        AdIdManagerFutures.Companion.getClass();
    }
}
