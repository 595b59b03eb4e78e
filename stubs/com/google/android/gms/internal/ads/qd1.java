// Stand-in for a Google Mobile Ads internal value type (R8 name qd1): the payload a GMA page
// state starts from (menu.PageState, a GMA class copied into the app).
package com.google.android.gms.internal.ads;

public class qd1 {
}
