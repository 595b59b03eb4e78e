// Stand-in for GMS phenotype's flag value supplier interface (R8-renamed b): zzh().
package com.google.android.gms.phenotype;

public interface b_2 {
    Object zzh();
}
