/*
 * Splits a total item count among up to four categories in proportion to fixed weights 36, 26, 18
 * and 20, with each category switched on or off by a 0/1 flag. The constructor calls the
 * subclass's loadConfig, which reads settings and calls distribute. The resulting counts and the
 * time-window fields are plain public state, read after construction. Because loadConfig runs from
 * this constructor, any field a subclass declares is not yet initialized while it runs.
 */
package app.dictionary;

import android.content.Context;

public abstract class ItemDistributor {
    public int primaryCount = 0;     // weight 36 (a12/a21)
    public int secondaryCount = 0;   // weight 26 (a13/a22)
    public int tertiaryCount = 0;    // weight 18 (a14/a23)
    public int remainderCount = 0;   // leftover when a15 is set; always 0 in TimedDistributor
    public long lastLoadTime = 0;
    /**
     * Field initializers run before the constructor body calls loadConfig, so a subclass may
     * overwrite this default there; StandardDistributor keeps it at construction time plus
     * 1,000,000 ms.
     */
    public long expiresAt = System.currentTimeMillis() + 1000000L;

    public ItemDistributor(Context context) {
        loadConfig(context);
    }

    public abstract void loadConfig(Context context);

    public final void distribute(int totalWordsShow, int primaryWeightVal, int secondaryWeightVal,
                             int tertiaryWeightVal, int remainderWeightVal) {
        // Example with only the first two flags on and a total of 20: the scores are 36 and 26 out
        // of 62, so primary = ceil(11.61) = 12 and secondary = ceil(8.39) = 9, a sum of 21, which
        // the loop below trims.
        double primaryScore = primaryWeightVal * 36d;
        double secondaryScore = secondaryWeightVal * 26d;
        double tertiaryScore = tertiaryWeightVal * 18d;
        double remainderScore = remainderWeightVal * 20d;
        // With every flag 0 the total score is 0 and 0.0/0.0 is NaN, which casts to int 0, so
        // every count becomes 0 without throwing.
        double totalScore = primaryScore + secondaryScore + tertiaryScore + remainderScore;

        double totalWords = totalWordsShow;
        try {
            this.primaryCount = (int) Math.ceil((primaryScore / totalScore) * totalWords);
        } catch (Exception ignore) {
            ignore.printStackTrace();
        }
        try {
            this.secondaryCount = (int) Math.ceil((secondaryScore / totalScore) * totalWords);
        } catch (Exception ignore) {
            ignore.printStackTrace();
        }
        try {
            this.tertiaryCount = (int) Math.ceil((tertiaryScore / totalScore) * totalWords);
        } catch (Exception ignore) {
            ignore.printStackTrace();
        }
        try {
            // The remainder takes whatever the three rounded-up shares left over, multiplied by
            // its flag, so it is 0 when the flag is off. With all four flags on and a total of 20,
            // the counts are 8, 6 and 4, leaving a remainder of 2.
            this.remainderCount = totalWordsShow - this.primaryCount - this.tertiaryCount - this.secondaryCount;
            this.remainderCount *= remainderWeightVal;
        } catch (Exception ignore) {
            ignore.printStackTrace();
        }

        // Rounding up can hand out more than the total, so counts are reduced one at a time,
        // starting with the lowest-weight category, until the sum fits; in the earlier example
        // secondary drops from 9 to 8.
        while ((primaryCount + secondaryCount + tertiaryCount + remainderCount) > totalWordsShow) {
            if (remainderCount > 0) {
                remainderCount--;
            } else if (tertiaryCount > 0) {
                tertiaryCount--;
            } else if (secondaryCount > 0) {
                secondaryCount--;
            } else if (primaryCount > 0) {
                primaryCount--;
            }
        }
    }

    /**
     * With 0/1 flags, as both subclasses pass, and a non-negative total with at least one flag
     * set, this equals the total given to distribute; with every flag 0 it is 0.
     */
    public final int total() {
        return tertiaryCount + remainderCount + primaryCount + secondaryCount;
    }
}
