// Stand-in for GMS common's BaseGmsClient: getService() = the bound service interface (none here).
package com.google.android.gms.common.internal;

public class BaseGmsClient {
    public Object service;

    /**
     * Never throws, unlike the library's, which fails when not connected.
     */
    public Object getService() {
        return service;
    }
}
