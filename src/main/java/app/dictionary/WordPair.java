/*
 * Holds a word, its meaning and a byte state. Equality compares only the word, ignoring case,
 * among objects of exactly the same class. asWord rebuilds the day's cached word from Prefs only
 * when it was picked on the current calendar day.
 */
package app.dictionary;

public class WordPair {
    public String english;
    public String meaning;
    /**
     * The two main constructors set this to -1; the no-argument constructor leaves it 0.
     */
    public byte state;

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // The exact class must match, so a WordPair never equals a TimedWordPair or another
        // subclass with the same word.
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        // Only english counts, with case ignored: "Cat"/"x" equals "cat"/"y". A null english on
        // this side throws NullPointerException.
        return this.english.equalsIgnoreCase(((WordPair) obj).english);
    }

    public final int hashCode() {
        return this.english.hashCode();
    }

    public final String toString() {
        return "Pair{english='" + this.english + "', meaning=" + this.meaning + "}";
    }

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

    /**
     * The word of the day cached in prefs k44/k45 when it was picked today (b37), else null so the
     * caller loads a fresh one.
     */
    public static WordPair asWord(android.content.Context context) {
        // Both cached texts must be present; if either is missing, nothing is rebuilt.
        String word = com.solrivo.android.main.utility.Prefs.getString(context, "k44", null);
        String meaning = com.solrivo.android.main.utility.Prefs.getString(context, "k45", null);
        if (word == null || meaning == null) {
            return null;
        }
        java.util.Calendar picked = java.util.Calendar.getInstance();
        // An unset b37 reads as 0, the epoch, which never falls on today, so the cached word is
        // ignored.
        picked.setTimeInMillis(com.solrivo.android.main.utility.Prefs.getLong(context, "b37", 0L));
        java.util.Calendar now = java.util.Calendar.getInstance();
        // Comparing year and day of year, rather than elapsed time, uses the default time zone's
        // calendar days: picked at 00:05 and read at 23:55 still counts as today, while 23:55
        // yesterday read at 00:05 does not.
        if (picked.get(java.util.Calendar.YEAR) != now.get(java.util.Calendar.YEAR)
                || picked.get(java.util.Calendar.DAY_OF_YEAR) != now.get(java.util.Calendar.DAY_OF_YEAR)) {
            return null;
        }
        // Returns a new plain WordPair with state -1, not a subclass.
        return new WordPair(word, meaning);
    }
}
