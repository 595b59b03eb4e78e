// Stand-in for an obfuscated Google Mobile Ads internal (an ad web-view client that holds its Context
// in `a`), named by app/filepicker/InputDialogListener's dead share case. Ads load nothing here.
package q3;

import android.content.Context;

public class i_2 {
    public Context a;
}
