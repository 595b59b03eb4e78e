/*
 * Serializable piece of text with a selected flag. Equality and hashing use only the text, so the
 * flag has no effect on set or map membership.
 */
package app.dictionary;

import java.io.Serializable;

public final class Token implements Serializable {
    public boolean selected = false;
    public String text;

    public Token(String text, int index) {
        this.selected = false;
        this.text = text;
    }

    public Token(String text) {
        this.text = text;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (getClass() == obj.getClass()) {
            // Text is compared case-sensitively; a Token whose own text is null throws
            // NullPointerException here and in hashCode.
            return this.text.equals(((Token) obj).text);
        }
        return false;
    }

    public final int hashCode() {
        return this.text.hashCode();
    }
}
