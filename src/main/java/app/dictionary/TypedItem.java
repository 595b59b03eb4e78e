/*
 * Base for list items, tagging each with a mutable int type code, such as 4 or 19 from subclasses.
 */
package app.dictionary;

public class TypedItem {
    public int type;

    public TypedItem(int type) {
        this.type = type;
    }
}
