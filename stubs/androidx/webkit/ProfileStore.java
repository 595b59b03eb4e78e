// Stand-in for androidx.webkit's ProfileStore (webkit 1.9+; the class path has 1.4.0).
package androidx.webkit;

import java.util.List;

public interface ProfileStore {
    Profile getOrCreateProfile(String name);

    Profile getProfile(String name);

    List getAllProfileNames();

    boolean deleteProfile(String name);
}
