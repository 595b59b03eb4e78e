/*
 * Holds a fixed set of values for one entry: every field is final and is set once by the
 * constructor, and toString gives a debug text.
 */
package app.dictionary;

public final class DetailList {
    public final long date;
    public final long id;
    public final int point;
    public final String name;
    public final int foundWords;
    public final String label;
    public final String duration;
    public final int order;
    public final int totalWords;

    /**
     * Arguments come in a different order from the fields (order, point, totalWord, foundWord, id,
     * date, name, duration, label), so callers must follow this order; swapping two ints or two
     * longs still compiles.
     */
    public DetailList(int order, int point, int totalWord, int foundWord, long id, long date,
                      String name, String duration, String label) {
        this.id = id;
        this.order = order;
        this.totalWords = totalWord;
        this.point = point;
        this.name = name;
        this.date = date;
        this.duration = duration;
        this.foundWords = foundWord;
        this.label = label;
    }

    @Override
    public final String toString() {
        // Leaves out order and label, and prints totalWords and foundWords under the singular
        // names totalWord and foundWord.
        return "DetailList{Date=" + this.date + ", name='" + this.name + "', point=" + this.point + ", id=" + this.id + ", duration='" + this.duration + "', totalWord=" + this.totalWords + ", foundWord=" + this.foundWords + "}";
    }
}
