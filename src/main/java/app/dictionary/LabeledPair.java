package app.dictionary;

/**
 * TaggedBase with a label; it has only the default constructor.
 */
public final class LabeledPair extends TaggedBase {
    public String label;
    /** Day stamp (DictionaryUtils.getTodayStamp format) of when the entry was saved. */
    public String stamp;

    public void setStamp(String stamp) {
        this.stamp = stamp;
    }

    /** The "history of the day" cached in prefs b28 (text), b29 (stamp), b31 (title); null when none. */
    public static LabeledPair asWordOfDay(android.content.Context context) {
        String text = com.solrivo.android.main.utility.Prefs.getString(context, "b28", null);
        if (text == null) {
            return null;
        }
        LabeledPair pair = new LabeledPair();
        pair.word = text;
        pair.stamp = com.solrivo.android.main.utility.Prefs.getString(context, "b29", "");
        pair.label = com.solrivo.android.main.utility.Prefs.getString(context, "b31", null);
        return pair;
    }
}
