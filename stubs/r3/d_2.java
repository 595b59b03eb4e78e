// Stand-in for Google Mobile Ads' request-body logger (R8-renamed r3.d): g writes its JSON.
package r3;

import android.util.JsonWriter;

import java.io.IOException;

public interface d_2 {
    void g(JsonWriter writer) throws IOException;
}
