// Stand-in for Google Mobile Ads' native ad implementation (R8 name ao): a = its ad data (wi),
// c = its icon image (d50, null: no icon). The no-fill ad stand-ins never create one.
package com.google.android.gms.internal.ads;

public class ao {
    public wi a;
    public d50 c;
}
