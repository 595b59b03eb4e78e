// Stand-in for ML Kit's ModelResource: zzb(source) completes a load task.
package com.google.mlkit.common.sdkinternal;

public class ModelResource {
    public void zzb(q5.k_2 source) {
        source.b(null);
    }
}
