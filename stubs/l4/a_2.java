// Stand-in for the GMS telemetry service proxy (R8-renamed l4.a): q = interface descriptor, d = binder.
package l4;

import android.os.IBinder;

public class a_2 {
    public String q;
    public IBinder d;
}
