// Stand-in for GMS phenotype's PhenotypeFlag: zzg() = its value.
package com.google.android.gms.phenotype;

public class PhenotypeFlag {
    public Object value;

    public Object zzg() {
        return value;
    }
}
