/*
 * Client-side binder proxy for OtherServiceInterface, built entirely through BaseProxy's binder
 * constructor.
 */
package aidl;

import android.os.IBinder;

import proxy.BaseProxy;

public final class OtherClientProxy extends BaseProxy implements OtherServiceInterface {
    public OtherClientProxy(IBinder binder) {
        super(binder);
    }
}
