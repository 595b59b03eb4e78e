/*
 * A TypedItem with the fixed type code 19 that wraps the list of items passed at construction.
 */
package app.dictionary;

import java.util.ArrayList;
import java.util.List;

public final class ItemList extends TypedItem {
    public final List items;

    public ItemList(ArrayList items) {
        super(19);
        this.items = items;
    }
}
