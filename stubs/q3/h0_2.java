// Stand-in for an obfuscated Google Mobile Ads internal (its activity launcher utility), named by
// app/filepicker/InputDialogListener's dead share case: o(context, intent) starts the intent.
package q3;

import android.content.Context;
import android.content.Intent;

public class h0_2 {
    public static void o(Object context, Intent intent) {
        ((Context) context).startActivity(intent);
    }
}
