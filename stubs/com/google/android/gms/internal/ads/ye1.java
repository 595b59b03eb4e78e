// Stand-in for a Google Mobile Ads internal value type (R8 name ye1): the payload copied between
// GMA page states (menu.PageState, a GMA class copied into the app).
package com.google.android.gms.internal.ads;

public class ye1 {
}
