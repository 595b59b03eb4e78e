/*
 * Wraps a language code and builds its display name with java.util.Locale on first use, then
 * caches it. Sorting uses the display name, while equality and hashing use the code. As a result,
 * two items with different codes but the same display name compare as 0 yet are not equal.
 */
package app.dictionary;

import java.util.Locale;

public final class LocaleItem implements Comparable {
    public final String code;
    public String displayName;

    public LocaleItem(String code) {
        this.code = code;
    }

    public final String getDisplayName() {
        if (this.displayName == null) {
            // Computed once in the default display locale; later changes to the default locale do
            // not refresh the cached name.
            this.displayName = new Locale(this.code).getDisplayName();
        }
        return this.displayName;
    }

    public final int compareTo(Object o) {
        LocaleItem item = (LocaleItem) o;
        return getDisplayName().compareTo(item.getDisplayName());
    }

    public final boolean equals(Object obj) {
        boolean z = true;
        if (obj == this) {
            return true;
        }
        if (obj instanceof LocaleItem) {
            // Codes are compared case-sensitively, so "en" and "EN" are different items.
            if (!((LocaleItem) obj).code.equals(this.code)) {
                z = false;
            }
            return z;
        }
        return false;
    }

    public final int hashCode() {
        return this.code.hashCode();
    }

    public final String toString() {
        return this.code + " - " + getDisplayName();
    }
}
