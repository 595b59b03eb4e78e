// Stand-in for one of GMS's internal AIDL service interfaces (R8-renamed into the aidl package).
package aidl;

import android.os.IInterface;

public interface OtherServiceInterface extends IInterface {
}
