/*
 * Two iteration modes: a Java iterator or fast enumeration.
 */
package app.iteration;

public enum IterationMode {
    JAVA_ITERATOR,

    FAST_ENUMERATION
}
