/*
 * Abstract BaseStub base for ThirdServiceInterface implementations, exposing transaction code 0.
 */
package aidl;

import stub.BaseStub;

public abstract class ThirdServiceStub extends BaseStub implements ThirdServiceInterface {
	
    public static final int TRANSACTION_CODE = 0;
}
