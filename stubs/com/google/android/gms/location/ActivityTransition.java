package com.google.android.gms.location;

/**
 * Stand-in for Play services' {@code ActivityTransition} (an activity type and a transition type),
 * under the R8 field names the app's merged comparator reads: {@code c} = activity type,
 * {@code d} = transition type.
 */
public class ActivityTransition {
    public final int c;
    public final int d;

    public ActivityTransition(int activityType, int transitionType) {
        this.c = activityType;
        this.d = transitionType;
    }
}
