/*
 * Named item with a fixed size and a mutable position, which the constructor leaves at 0.
 */
package app.dictionary;

public final class Marker {
    public int position;
    public final int size;
    public final String name;

    public Marker(String name, int size) {
        this.name = name;
        this.size = size;
    }
}
