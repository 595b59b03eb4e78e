/*
 * Immutable pair of int bounds, start and end; nothing checks their order.
 */
package app.dictionary;

public final class IntSpan {
    public final int end;
    public final int start;

    public IntSpan(int start, int end) {
        this.start = start;
        this.end = end;
    }
}
