/*
 * A TypedItem holding two texts, top and bottom, which subclasses extend with their own fields.
 */
package app.dictionary;

public class SearchPair extends TypedItem {
    public String bottom;
    public String top;

    @Override
    public String toString() {
        // Prints type and bottom only; top is left out.
        return "SearchPair{type=" + this.type + "bottom=" + this.bottom + "}";
    }

    /**
     * Leaves top null.
     */
    public SearchPair(int type, String bottom) {
        super(type);
        this.bottom = bottom;
    }

    public SearchPair(int type, String top, String bottom) {
        super(type);
        this.top = top;
        this.bottom = bottom;
    }

    /**
     * Leaves both texts null for the caller to fill in.
     */
    public SearchPair(int type) {
        super(type);
    }
}
