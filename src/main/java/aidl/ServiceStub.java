/*
 * Abstract BaseStub base for ServiceInterface implementations, exposing transaction code 0.
 */
package aidl;

import stub.BaseStub;

public abstract class ServiceStub extends BaseStub implements ServiceInterface {
	
    public static final int TRANSACTION_CODE = 0;
}
