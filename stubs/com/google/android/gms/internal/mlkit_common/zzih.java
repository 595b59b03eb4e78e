// Stand-in for ML Kit's internal event reader (zzih): zzf() = the model details of an event.
package com.google.android.gms.internal.mlkit_common;

import telemetry.ModelDetails;

public class zzih {
    public zzih(Object event, Object extra) {
    }

    public ModelDetails zzf() {
        return null;
    }
}
