/*
 * Final class with no fields or methods; it holds no state.
 */
package com.solrivo.android.main.utility;

public final class EmptyHolder {
}
