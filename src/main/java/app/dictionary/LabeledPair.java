package app.dictionary;

/**
 * TaggedBase with a label; it has only the default constructor.
 */
public final class LabeledPair extends TaggedBase {
    public String label;
}
