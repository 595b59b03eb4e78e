// Stand-in for Play Core SplitCompat's extraction callback (R8-renamed z5.d).
package z5;

import com.google.android.play.core.splitcompat.zzm;

import java.io.File;

public interface d_2 {
    void c(zzm splitInfo, File file, boolean ok);
}
