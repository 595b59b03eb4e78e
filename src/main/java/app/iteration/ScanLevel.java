/*
 * Two scan levels: NATIVE_ONLY and FULL.
 */
package app.iteration;

public enum ScanLevel {
    NATIVE_ONLY,
    FULL
}
