// Stand-in for Play Core's AssetPackStates (R8-renamed z).
package com.google.android.play.core.assetpacks;

public class z_2 {
}
