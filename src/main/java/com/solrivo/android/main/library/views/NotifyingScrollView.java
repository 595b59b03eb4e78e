/*
 * A ScrollView that passes overscroll through a listening switch and runs a listener step on every
 * scroll change. Because listening is a final true, overScrollBy always hands the caller's
 * overscroll limits on unchanged. onScrollChanged does the normal scroll bookkeeping first, then
 * catches and prints any exception raised while handling the listeners.
 */
package com.solrivo.android.main.library.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

import androidx.privacysandbox.ads.adservices.java.internal.a_2;

import java.util.ArrayList;
import java.util.Iterator;

public class NotifyingScrollView extends ScrollView {

    public final boolean listening = true;

    public final ArrayList listeners = new ArrayList<>();

    public NotifyingScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NotifyingScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public final boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY,
                                int scrollRangeX, int scrollRangeY, int maxOverScrollX,
                                int maxOverScrollY, boolean isTouchEvent) {

        // Zero limits would be passed only when listening is false, which the final field rules
        // out.
        int _maxOverScrollX = listening ? maxOverScrollX : 0;
        int _maxOverScrollY = listening ? maxOverScrollY : 0;

        return super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX,
                scrollRangeY, _maxOverScrollX, _maxOverScrollY, isTouchEvent);
    }

    @Override
    public final void onScrollChanged(int x, int y, int ox, int oy) {
        // The superclass call runs before the try block, so a failure in the listener step cannot
        // undo the scroll update.
        super.onScrollChanged(x, y, ox, oy);
        try {
            if (listeners != null) {
                Iterator iterator = listeners.iterator();
                if (iterator.hasNext()) {
                    // entries cannot be notified; any entry ends in an exception that is logged below
                    a_2.z(iterator.next());
                    throw null;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
