/*
 * A plain holder of four public fields with no behaviour of its own.
 */
package scroll;

/** A collapsing header: the view moved, its lowest translation (negative) and its effects. */
public final class DataLoader {
    public Object view;
    public float minTranslation;
    public boolean enabled;
    public Object resultList;
}
