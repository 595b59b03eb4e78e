/*
 * Decodes incoming binder transactions for the sign-in callbacks by transaction code. Each
 * recognized code reads its Parcelable arguments in order with ParcelCodec and checks the parcel
 * through enforceNoDataAvail. It then answers with a no-exception reply. Only code 8 does anything
 * further with the data it read.
 */
package app.signin;

import android.os.Parcel;

import binder.BinderStub;
import binder.ParcelCodec;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.c0_2;
import com.google.android.gms.common.api.internal.s0_2;
import com.google.android.gms.signin.internal.zaa;
import com.google.android.gms.signin.internal.zag;
import com.google.android.gms.signin.internal.zak;

public abstract class SignInCallbackStub extends BinderStub implements SignInCallbacks {
    public SignInCallbackStub(String str) {
        super(str);
    }

    @Override
    public final boolean dispatchTransaction(int i, Parcel parcel, Parcel parcel2, int i2) {
        // Every known call is read from the parcel; only the sign-in completion (8) is acted on.
        switch (i) {
            case 3: {
                // Arguments must be read in the order the sender wrote them: first a
                // ConnectionResult, then a zaa. Both are discarded after reading.
                ConnectionResult connectionResult = (ConnectionResult) ParcelCodec.createParcelable(parcel, ConnectionResult.CREATOR);
                zaa authResult = (zaa) ParcelCodec.createParcelable(parcel, zaa.CREATOR);
                ParcelCodec.enforceNoDataAvail(parcel);
                break;
            }
            case 4: {
                Status status = (Status) ParcelCodec.createParcelable(parcel, Status.CREATOR);
                ParcelCodec.enforceNoDataAvail(parcel);
                break;
            }
            case 6: {
                Status status = (Status) ParcelCodec.createParcelable(parcel, Status.CREATOR);
                ParcelCodec.enforceNoDataAvail(parcel);
                break;
            }
            case 7: {
                Status status = (Status) ParcelCodec.createParcelable(parcel, Status.CREATOR);
                GoogleSignInAccount googleSignInAccount = (GoogleSignInAccount) ParcelCodec.createParcelable(parcel, GoogleSignInAccount.CREATOR);
                ParcelCodec.enforceNoDataAvail(parcel);
                break;
            }
            case 8: {
                zak signInResponse = (zak) ParcelCodec.createParcelable(parcel, zak.CREATOR);
                ParcelCodec.enforceNoDataAvail(parcel);
                // The cast assumes the running object is a c0_2, so any other subclass receiving
                // code 8 throws ClassCastException.
                c0_2 client = (c0_2) this;
                // The decoded response is wrapped in an s0_2 built with the constant 4 and this
                // client. That task is posted through client.d rather than handled inside this
                // call.
                s0_2 task = new s0_2(4, client, signInResponse);
                client.d.post(task);
                break;
            }
            case 9: {
                zag recordConsentResponse = (zag) ParcelCodec.createParcelable(parcel, zag.CREATOR);
                ParcelCodec.enforceNoDataAvail(parcel);
                break;
            }
            // Unrecognized codes return false and leave the reply parcel untouched.
            default:
                return false;
        }
        // Every handled code acknowledges with an empty no-exception reply, including codes whose
        // data is dropped.
        parcel2.writeNoException();
        return true;
    }
}
