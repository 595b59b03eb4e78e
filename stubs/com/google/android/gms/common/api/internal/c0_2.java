// Stand-in for GMS common's SignInCoordinator (R8-renamed c0; it is the sign-in callback stub):
// d = its handler.
package com.google.android.gms.common.api.internal;

import android.os.Handler;
import android.os.Looper;

import app.signin.SignInCallbackStub;

public class c0_2 extends SignInCallbackStub {
    public final Handler d = new Handler(Looper.getMainLooper());

    public c0_2() {
        super("com.google.android.gms.signin.internal.ISignInCallbacks");
    }
}
