// Stand-in for Play Core SplitCompat's split file info (zzm).
package com.google.android.play.core.splitcompat;

public class zzm {
}
