// Stand-in for ML Kit's ModelFileHelper (model storage paths); stores nothing.
package com.google.mlkit.common.sdkinternal.model;

public class ModelFileHelper {
    public final Object source;

    public ModelFileHelper(Object source) {
        this.source = source;
    }
}
