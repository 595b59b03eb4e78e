// Stand-in for GMS's ISignInCallbacks AIDL interface (R8-renamed into app.signin).
package app.signin;

import android.os.IInterface;

public interface SignInCallbacks extends IInterface {
}
