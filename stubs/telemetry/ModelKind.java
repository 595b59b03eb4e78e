// Stand-in for ML Kit's telemetry model kind enum (R8-renamed).
package telemetry;

public enum ModelKind {
    TYPE_UNKNOWN, BASE_TRANSLATE, CUSTOM, BASE_DIGITAL_INK
}
