/*
 * A SearchPair with only a bottom text, an active flag that starts true, and a count.
 */
package app.dictionary;

public final class FlaggedPair extends SearchPair {
    public boolean active = true;
    public int count;

    public FlaggedPair(int type, String bottom) {
        super(type, bottom);
    }
}
