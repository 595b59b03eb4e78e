/*
 * Abstract BaseStub base for OtherServiceInterface implementations, exposing transaction code 0.
 */
package aidl;

import stub.BaseStub;

public abstract class OtherServiceStub extends BaseStub implements OtherServiceInterface {
	
    public static final int TRANSACTION_CODE = 0;
}
