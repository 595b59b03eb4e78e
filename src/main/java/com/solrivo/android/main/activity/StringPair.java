/*
 * Holds two mutable strings with no behaviour of its own.
 */
package com.solrivo.android.main.activity;

public final class StringPair {
    public String first;
    public String second;
}
