// Stand-in for Play Core's internal data source interface (R8-renamed): digest a byte range; size.
package playcore;

import java.security.MessageDigest;

public interface DataSource {
    void digest(MessageDigest[] digests, long offset, int length);

    long zza_2();
}
