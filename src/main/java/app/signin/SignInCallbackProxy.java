/*
 * Passes the binder, descriptor string and integer unchanged to BinderProxyBase and adds nothing
 * else.
 */
package app.signin;

import android.os.IBinder;

import binder.BinderProxyBase;

public final class SignInCallbackProxy extends BinderProxyBase {
    public SignInCallbackProxy(IBinder iBinder, String descriptor, int i) {
        super(iBinder, descriptor, i);
    }
}
