/*
 * Orders objects with one of many rules chosen by the mode number fixed at construction, casting
 * both arguments to the type that mode sorts. Most modes order words, detail lists, pairs, files,
 * activity transitions, strings or views by a single key, some in descending order. Any mode with
 * no case falls back to a case-sensitive order of FlaggedString text.
 */
package com.solrivo.android.main.activity;

import android.view.View;

import androidx.core.view.ViewCompat;

import com.google.common.base.Preconditions;
import com.google.android.gms.location.ActivityTransition;

import app.dictionary.DetailList;
import app.dictionary.FlaggedString;
import app.dictionary.WordPair;
import app.dictionary.ExtendedSearchPair;
import app.dictionary.NumberedPair;

import androidx.privacysandbox.ads.adservices.java.internal.a_2;

import java.io.File;
import java.util.Comparator;

public final class SortComparator implements Comparator {

    /**
     * Both arguments must be of the type this mode casts to, or compare throws ClassCastException.
     */
    public final int mode;

    public SortComparator(int mode) {
        this.mode = mode;
    }

    @Override
    public final int compare(Object o1, Object o2) {
        switch (mode) {
            case 0:
                return ((WordPair) o1).english.compareToIgnoreCase(((WordPair) o2).english);
            case 1:
                return ((DetailList) o1).name.compareToIgnoreCase(((DetailList) o2).name);
            case 2:
                final long date1 = ((DetailList) o1).date;
                final long date2 = ((DetailList) o2).date;
                // Newest first: a later date returns -1. Explicit comparison avoids subtracting
                // two longs.
                return date1 < date2 ? 1 : date1 > date2 ? -1 : 0;

            case 3:
                final int point1 = ((DetailList) o1).point;
                final int point2 = ((DetailList) o2).point;
                // Highest point first, by the same descending pattern as dates.
                return point1 < point2 ? 1 : point1 > point2 ? -1 : 0;

            case 4:
                return ((DetailList) o1).duration.compareToIgnoreCase(((DetailList) o2).duration);

            case 5:
                return ((NumberedPair) o1).number - ((NumberedPair) o2).number;

            case 6:
                File file1 = (File) o1;
                File file2 = (File) o2;

                // Either file being null makes the pair compare as equal.
                if (file1 == null || file2 == null) return 0;

                // Directories come first over files
                if (file1.isDirectory() && !file2.isDirectory()) {
                    return -1;
                } else if (!file1.isDirectory() && file2.isDirectory()) {
                    return 1;
                } else {
                    // Within the same kind, names are compared case-sensitively, so "Zeta" sorts
                    // before "alpha".
                    return file1.getName().compareTo(file2.getName());
                }

            case 7:
                ActivityTransition activityTransition1 = (ActivityTransition) o1;
                ActivityTransition activityTransition2 = (ActivityTransition) o2;

                Preconditions.checkNotNull(activityTransition1);
                Preconditions.checkNotNull(activityTransition2);

                // Ascending by c, and by d when c is equal.
                if (activityTransition1.c != activityTransition2.c) {
                    return activityTransition1.c < activityTransition2.c ? -1 : 1;
                } else {
                    if (activityTransition1.d == activityTransition2.d) {
                        return 0;
                    } else {
                        return activityTransition1.d < activityTransition2.d ? -1 : 1;
                    }
                }

            case 8:
                return ((ExtendedSearchPair) o1).rank - ((ExtendedSearchPair) o2).rank;

            case 9:
                String a = (String) o1;
                String b = (String) o2;

                // Characters are compared from index 4 on; a common prefix falls back to the length
                int to = Math.min(a.length(), b.length());
                // Ignores the first four characters: "abcdX" against "zzzzY" gives -1 from 'X' <
                // 'Y', and "abcd" against "wxyz" gives 0.
                for (int index = 4; index < to; index++) {
                    char charA = a.charAt(index);
                    char charB = b.charAt(index);
                    if (charA != charB) {
                        return Character.compare(charA, charB) >= 0 ? 1 : -1;
                    }
                }
                // If no difference is found, the shorter string comes first.
                return a.length() == b.length() ? 0 : a.length() >= b.length() ? 1 : -1;

            case 10:
                a_2.z(o1);
                a_2.z(o2);
                throw null;

            case 11:
                return ((WordPair) o1).english.compareToIgnoreCase(((WordPair) o2).english);
            case 12:
                // Mode 12 swaps the arguments, giving the descending form of mode 11's
                // case-insensitive order.
                return ((WordPair) o2).english.compareToIgnoreCase(((WordPair) o1).english);
            case 13:
                // Modes 13 and 14 order by English length, shortest first and longest first.
                return ((WordPair) o1).english.length() - ((WordPair) o2).english.length();
            case 14:
                return ((WordPair) o2).english.length() - ((WordPair) o1).english.length();

            case 15:
                final float z1 = ViewCompat.getZ((View) o1);
                final float z2 = ViewCompat.getZ((View) o2);
                // Views with a higher Z come first.
                return z1 > z2 ? -1 : (z1 < z2 ? 1 : 0);

        }
        // Case-sensitive natural String order, so uppercase text sorts before lowercase.
        return ((FlaggedString) (o1)).text.compareTo(((FlaggedString) (o2)).text);

    }
}
