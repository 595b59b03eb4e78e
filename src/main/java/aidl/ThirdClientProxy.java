/*
 * Client-side binder proxy for ThirdServiceInterface, built entirely through BaseProxy's binder
 * constructor.
 */
package aidl;

import android.os.IBinder;

import proxy.BaseProxy;

public final class ThirdClientProxy extends BaseProxy implements ThirdServiceInterface {
    public ThirdClientProxy(IBinder binder) {
        super(binder);
    }
}
