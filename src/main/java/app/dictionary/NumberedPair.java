/*
 * A SearchPair carrying a number and two lists, details and matches.
 */
package app.dictionary;

import java.util.List;

public final class NumberedPair extends SearchPair {
    public List details;
    public int number;
    public List matches;

    public NumberedPair(int type, String top, String bottom) {
        super(type, top, bottom);
    }

    public final String toString() {
        // No separator is printed before bottom; for example, number 3 and bottom "cat" give
        // number=3bottom=cat.
        return "NumberedSearchPair{number=" + this.number + "bottom=" + this.bottom + "}";
    }
}
