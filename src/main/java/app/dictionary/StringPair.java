/*
 * Mutable key and value strings; with no equals override, two instances are equal only if they are
 * the same object.
 */
package app.dictionary;

public final class StringPair {
    public String key;
    public String value;
}
