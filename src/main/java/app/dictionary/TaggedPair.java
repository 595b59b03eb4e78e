/*
 * A TaggedBase with an extra tag string; the constructor passes id, word and detail through
 * unchanged, without trimming.
 */
package app.dictionary;

public final class TaggedPair extends TaggedBase {
    public String tag;

    public TaggedPair(int id, String word, String detail) {
        super(id, word, detail);
    }
}
