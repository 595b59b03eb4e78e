// Stand-in for the GMS telemetry logging client (R8-renamed l4.c).
package l4;

import com.google.android.gms.common.internal.BaseGmsClient;

public class c_2 extends BaseGmsClient {
}
