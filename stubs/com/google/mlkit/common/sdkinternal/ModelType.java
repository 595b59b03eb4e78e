// Stand-in for ML Kit's ModelType.
package com.google.mlkit.common.sdkinternal;

public enum ModelType {
    UNKNOWN, BASE, AUTOML, TRANSLATE, ENTITY_EXTRACTION, CUSTOM, DIGITAL_INK
}
