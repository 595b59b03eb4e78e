// Stand-in for an obfuscated Google Mobile Ads internal (the SDK's static service registry, whose
// field c is the activity launcher), named by app/filepicker/InputDialogListener's dead share case.
package n3;

import q3.h0_2;

public class g_2 {
    public static final g_2 A = new g_2();
    public final h0_2 c = new h0_2();
}
