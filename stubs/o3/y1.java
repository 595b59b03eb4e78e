// Stand-in for Google Mobile Ads' AdRequest builder data (R8-renamed o3.y1): b = network extras, d = test devices.
package o3;

import android.os.Bundle;

import java.util.HashSet;

public class y1 {
    public final Bundle b = new Bundle();
    public final HashSet<String> d = new HashSet<>();
}
