// Stand-in for Play Billing's internal R8-renamed list iterator type (c).
package com.google.android.gms.internal.play_billing;

public class c_2 {
}
