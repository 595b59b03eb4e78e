// Stand-in for Play Core's AssetPackManager internals (R8-renamed r): d = state listeners,
// g = the pack service, h = the extractor.
package com.google.android.play.core.assetpacks;

import java.util.HashSet;
import java.util.Set;

public class r_2 {
    public final Set d = new HashSet();
    public w0_2 g = new w0_2();
    public m0_2 h = new m0_2();
}
