/*
 * Client-side binder proxy for ServiceInterface, built entirely through BaseProxy's binder
 * constructor.
 */
package aidl;

import android.os.IBinder;

import proxy.BaseProxy;

public final class ClientProxy extends BaseProxy implements ServiceInterface {
    public ClientProxy(IBinder binder) {
        super(binder);
    }
}
