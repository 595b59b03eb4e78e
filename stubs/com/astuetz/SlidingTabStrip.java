// Stand-in for the ViewPager-less tab strip of astuetz' PagerSlidingTabStrip library (not served by a registry that this build reaches).
package com.astuetz;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import callback.DataLoader;

/**
 * A tab strip without a ViewPager (the GRE word list's level tabs): the owner adds the tabs, a tap
 * selects a tab, moves the indicator and tells {@link #N}. The one-letter fields keep the names
 * the callers use (the PagerSlidingTabStrip fork under other R8 names).
 */
public class SlidingTabStrip extends HorizontalScrollView {
    /** The tabs container. */
    public final LinearLayout q;
    /** Tab count. */
    public int t;
    /** Tab titles. */
    public String[] O;
    /** Told after the user picks a tab; {@link #selected} is the picked one. */
    public DataLoader N;
    /** Tabs share the room left over their titles (shouldExpand). */
    public boolean A;
    /** Titles in capitals. */
    public boolean B = true;
    /** Divider colour. */
    public int z = 0x1A000000;
    /** Indicator height in px. */
    public int D;
    /** Underline height in px. */
    public int E;
    /** Tab text size in px. */
    public int H;
    public int indicatorColor = 0xFF666666;
    public int textColor = 0xFF666666;
    public int underlineColor = 0x1A000000;
    /** The selected tab. */
    public int selected;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int tabPadding;
    private final int dividerPadding;
    private final int scrollOffset;

    public SlidingTabStrip(Context context) {
        this(context, null);
    }

    public SlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFillViewport(true);
        setWillNotDraw(false);
        q = new LinearLayout(context);
        q.setOrientation(LinearLayout.HORIZONTAL);
        addView(q, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        D = dp(8);
        E = dp(2);
        tabPadding = dp(24);
        dividerPadding = dp(12);
        scrollOffset = dp(52);
        H = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics());
    }

    private int dp(int v) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, getResources().getDisplayMetrics());
    }

    /** Adds {@code tab} at {@code position}; a tap selects it. */
    public void b(int position, View tab) {
        tab.setFocusable(true);
        tab.setOnClickListener(view -> select(position));
        q.addView(tab, position);
    }

    /** Selects a tab, scrolls it into view and tells {@link #N}. */
    public void select(int position) {
        selected = position;
        scrollToChild(position);
        invalidate();
        if (N != null) {
            N.refreshList();
        }
    }

    /** Scrolls so the tab at {@code position} shows near the left edge. */
    public void scrollToChild(int position) {
        if (position < 0 || position >= q.getChildCount()) {
            return;
        }
        int x = q.getChildAt(position).getLeft();
        scrollTo(position > 0 ? x - scrollOffset : x, 0);
    }

    /** Re-applies layout, padding and text style to every tab (updateTabStyles). */
    public void c() {
        for (int i = 0; i < q.getChildCount(); i++) {
            View tab = q.getChildAt(i);
            // An expanded tab keeps its title's width and takes a share of the room left over; tabs
            // wider than the strip together scroll.
            tab.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, A ? 1f : 0f));
            tab.setPadding(tabPadding, 0, tabPadding, 0);
            if (tab instanceof TextView) {
                TextView text = (TextView) tab;
                text.setTextSize(TypedValue.COMPLEX_UNIT_PX, H);
                text.setTypeface(null, Typeface.BOLD);
                text.setTextColor(textColor);
                text.setAllCaps(B);
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (q.getChildCount() == 0) {
            return;
        }
        int height = getHeight();
        View tab = q.getChildAt(Math.min(selected, q.getChildCount() - 1));
        paint.setColor(indicatorColor);
        canvas.drawRect(tab.getLeft(), height - D, tab.getRight(), height, paint);
        paint.setColor(underlineColor);
        canvas.drawRect(0, height - E, q.getWidth(), height, paint);
        paint.setColor(z);
        for (int i = 0; i < q.getChildCount() - 1; i++) {
            View child = q.getChildAt(i);
            canvas.drawLine(child.getRight(), dividerPadding, child.getRight(), height - dividerPadding, paint);
        }
    }
}
