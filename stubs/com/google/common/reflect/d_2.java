// Stand-in for guava's TypeResolver guarded table (R8-renamed d).
package com.google.common.reflect;

import java.lang.reflect.TypeVariable;

public class d_2 {
    public final TypeVariable variable;
    public final e_2 table;

    public d_2(TypeVariable variable, e_2 table) {
        this.variable = variable;
        this.table = table;
    }
}
