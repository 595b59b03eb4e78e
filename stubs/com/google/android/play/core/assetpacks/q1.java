// Stand-in for Play Core's task handler (R8-renamed q1): a = the service it reports to.
package com.google.android.play.core.assetpacks;

public class q1 {
    public final h1.Target a = new h1.Target();
}
