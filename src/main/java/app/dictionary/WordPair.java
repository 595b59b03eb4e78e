package app.dictionary;

/**
 * Equality ignores case on english, but hashCode is case-sensitive.
 */
public class WordPair {
    public String english;
    public String meaning;
    public byte state;

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        // "Go" equals "go", yet their hashes differ, so hash sets and maps can keep both.
        return this.english.equalsIgnoreCase(((WordPair) obj).english);
    }

    public final int hashCode() {
        // Throws NullPointerException when english is null.
        return this.english.hashCode();
    }

    public final String toString() {
        return "Pair{english='" + this.english + "', meaning=" + this.meaning + "}";
    }

    /**
     * -1 is the initial state here; the no-argument constructor leaves state at 0.
     */
    public WordPair(String english, String meaning) {
        this.state = -1;
        this.english = english;
        this.meaning = meaning;
    }

    public WordPair(String english) {
        this.state = -1;
        this.english = english;
    }

    public WordPair() {
    }
}
