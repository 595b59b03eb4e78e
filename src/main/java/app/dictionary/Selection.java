/*
 * Serializable group of tokens under a title, together with an array of token positions.
 * containsSelected scans the tokens in order and compares each selected one against that array.
 */
package app.dictionary;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public final class Selection implements Serializable {
    public boolean done;
    public int[] indices;
    public String title;
    public List tokens;

    /**
     * The wordIDs array is kept as indices and is read as positions into tokens.
     */
    public Selection(String title, ArrayList tokens, int[] wordIDs) {
        this.title = title;
        this.tokens = tokens;
        this.indices = wordIDs;
    }

    // True when some selected token's index is not listed in indices.
    public final boolean containsSelected() {
        // Example: three tokens with only token 1 selected and indices {0, 2} returns true; with
        // indices {1} it returns false. Both the tokens list and indices must be set and the
        // tokens must be Token objects, otherwise this throws.
        for (int n = 0; n < this.tokens.size(); n++) {
            if (((Token) this.tokens.get(n)).selected) {
                boolean listed = false;
                for (int k = 0; k < this.indices.length; k++) {
                    if (this.indices[k] == n) {
                        listed = true;
                        break;
                    }
                }
                if (!listed) {
                    return true;
                }
            }
        }
        return false;
    }

    public Selection() {
    }
}
