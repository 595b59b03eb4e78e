/*
 * A WordPair that also carries an example string and a pronunciation string.
 */
package app.dictionary;

public final class ExtendedWordPair extends WordPair {
    public String example;
    public String pronunciation;
}
