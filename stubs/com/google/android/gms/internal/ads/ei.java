// Stand-in for a Google Mobile Ads internal result type (R8 name ei), passed to the GMA callbacks
// copied into the app (menu.ErrorCallback, menu.CompletionCallback).
package com.google.android.gms.internal.ads;

public class ei {
}
