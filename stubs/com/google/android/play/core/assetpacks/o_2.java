// Stand-in for Play Core's pack-state refresher (R8-renamed o): f() refreshes.
package com.google.android.play.core.assetpacks;

public class o_2 {
    public void f() {
    }
}
