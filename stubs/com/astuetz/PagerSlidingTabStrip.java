// Stand-in for astuetz' PagerSlidingTabStrip library (not served by a registry that this build reaches): the app's own port.
package com.astuetz;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * The app's port of astuetz' PagerSlidingTabStrip to androidx ViewPager: a scrollable row of tabs
 * (titles, or icons when the adapter is an {@link IconTabProvider}) with an indicator under the
 * selected tab that follows the page scroll. The public one-letter fields keep the names the
 * callers use; they take effect at the next {@link #f()}, {@link #setViewPager} or redraw.
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {

    /** An adapter that gives an icon per page instead of a title. */
    public interface IconTabProvider {
        int getPageIconResId(int position);
    }

    /** Listener of the caller, told of every page change after the strip has handled it. */
    public ViewPager.OnPageChangeListener q;
    /** Messenger mode: the indicator is a rounded bar inset from the tab edges instead of a full-width line. */
    public boolean t;
    /** Per-tab background colours (null: no colouring). */
    public int[] v;
    /** Indicator colour. */
    public int F = 0xFF666666;
    /** Underline colour (the thin line along the whole strip). */
    public int underlineColor = 0x1A000000;
    /** Divider colour (the lines between tabs). */
    public int H = 0x1A000000;
    /** Should the tabs share the whole width. */
    public boolean I;
    /** Tab titles in capitals. */
    public boolean J = true;
    /** Indicator height in px. */
    public int L;
    /** Underline height in px. */
    public int underlineHeight;
    /** Tab text size in px. */
    public int P;
    /** Tab text colour. */
    public int Q = 0xFF666666;

    private final LinearLayout tabsContainer;
    private final LinearLayout.LayoutParams defaultTabLayoutParams;
    private final LinearLayout.LayoutParams expandedTabLayoutParams;
    private final PageListener pageListener = new PageListener();
    private final Paint rectPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF pill = new RectF();
    private ViewPager pager;
    private int tabCount;
    /**
     * Not kept across a saved instance state, unlike the library's SavedState; it is read from the
     * pager again once the tabs are rebuilt and laid out.
     */
    private int currentPosition;
    private float currentPositionOffset;
    private int lastScrollX;
    private final int scrollOffset;
    private final int dividerPadding;
    private final int tabPadding;
    private final int tabBackground;

    public PagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The attrs go only to the superclass, unlike the library, which reads its psts attributes
     * (colours, heights, paddings, expand, caps) from them; here those settings come from the dp
     * defaults below and the public fields.
     */
    public PagerSlidingTabStrip(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setFillViewport(true);
        setWillNotDraw(false);
        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        tabsContainer.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(tabsContainer);

        scrollOffset = dp(52);
        L = dp(8);
        underlineHeight = dp(2);
        dividerPadding = dp(12);
        tabPadding = dp(24);
        P = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics());
        dividerPaint.setStrokeWidth(dp(1));
        rectPaint.setStyle(Paint.Style.FILL);

        // Tabs get the theme's selectableItemBackground, where the library defaults to its own
        // background_tab drawable.
        TypedValue value = new TypedValue();
        context.getTheme().resolveAttribute(android.R.attr.selectableItemBackground, value, true);
        tabBackground = value.resourceId;

        defaultTabLayoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        // An expanded tab keeps its title's width and takes a share of the room left over; tabs
        // wider than the strip together scroll.
        expandedTabLayoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, 1.0f);
    }

    private int dp(int v) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, getResources().getDisplayMetrics());
    }

    /** Binds the strip to the pager and builds a tab per page. */
    public void setViewPager(ViewPager pager) {
        this.pager = pager;
        if (pager.getAdapter() == null) {
            throw new IllegalStateException("ViewPager does not have adapter instance.");
        }
        pager.removeOnPageChangeListener(pageListener);
        pager.addOnPageChangeListener(pageListener);
        notifyDataSetChanged();
    }

    /** Same as {@link #setViewPager(ViewPager)} (the name ActivitySettings uses). */
    public void e(ViewPager pager) {
        setViewPager(pager);
    }

    /** Rebuilds the tabs from the pager's adapter. */
    public void notifyDataSetChanged() {
        tabsContainer.removeAllViews();
        PagerAdapter adapter = pager.getAdapter();
        tabCount = adapter.getCount();
        for (int i = 0; i < tabCount; i++) {
            if (adapter instanceof IconTabProvider) {
                ImageButton tab = new ImageButton(getContext());
                tab.setImageResource(((IconTabProvider) adapter).getPageIconResId(i));
                addTab(i, tab);
            } else {
                TextView tab = new TextView(getContext());
                CharSequence title = adapter.getPageTitle(i);
                tab.setText(title == null ? "" : title.toString());
                tab.setGravity(Gravity.CENTER);
                tab.setSingleLine();
                addTab(i, tab);
            }
        }
        f();
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                getViewTreeObserver().removeOnGlobalLayoutListener(this);
                currentPosition = PagerSlidingTabStrip.this.pager.getCurrentItem();
                scrollToChild(currentPosition, 0);
            }
        });
    }

    private void addTab(final int position, View tab) {
        tab.setFocusable(true);
        tab.setOnClickListener(view -> pager.setCurrentItem(position));
        tabsContainer.addView(tab, position);
    }

    /** Re-applies layout, padding, background and text style to every tab (updateTabStyles). */
    public void f() {
        for (int i = 0; i < tabCount; i++) {
            View tab = tabsContainer.getChildAt(i);
            tab.setLayoutParams(I ? expandedTabLayoutParams : defaultTabLayoutParams);
            tab.setBackgroundResource(tabBackground);
            tab.setPadding(tabPadding, 0, tabPadding, 0);
            if (tab instanceof TextView) {
                TextView text = (TextView) tab;
                text.setTextSize(TypedValue.COMPLEX_UNIT_PX, P);
                text.setTypeface(null, Typeface.BOLD);
                text.setTextColor(Q);
                text.setAllCaps(J);
            }
        }
    }

    /** Sets the underline height in px. */
    public void d(int px) {
        underlineHeight = px;
        invalidate();
    }

    private void scrollToChild(int position, int offset) {
        if (tabCount == 0) {
            return;
        }
        int newScrollX = tabsContainer.getChildAt(position).getLeft() + offset;
        if (position > 0 || offset > 0) {
            newScrollX -= scrollOffset;
        }
        if (newScrollX != lastScrollX) {
            lastScrollX = newScrollX;
            scrollTo(newScrollX, 0);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (isInEditMode() || tabCount == 0) {
            return;
        }
        final int height = getHeight();

        // The library has neither per-tab background colours nor the messenger pill (t) below; it
        // draws only the straight full-width indicator.
        if (v != null) {
            for (int i = 0; i < tabCount && i < v.length; i++) {
                View tab = tabsContainer.getChildAt(i);
                rectPaint.setColor(v[i]);
                canvas.drawRect(tab.getLeft(), 0, tab.getRight(), height, rectPaint);
            }
        }

        View currentTab = tabsContainer.getChildAt(currentPosition);
        float lineLeft = currentTab.getLeft();
        float lineRight = currentTab.getRight();
        if (currentPositionOffset > 0f && currentPosition < tabCount - 1) {
            View nextTab = tabsContainer.getChildAt(currentPosition + 1);
            lineLeft = currentPositionOffset * nextTab.getLeft() + (1f - currentPositionOffset) * lineLeft;
            lineRight = currentPositionOffset * nextTab.getRight() + (1f - currentPositionOffset) * lineRight;
        }
        rectPaint.setColor(F);
        if (t) {
            float inset = dp(8);
            pill.set(lineLeft + inset, height - L, lineRight - inset, height);
            canvas.drawRoundRect(pill, L / 2f, L / 2f, rectPaint);
        } else {
            canvas.drawRect(lineLeft, height - L, lineRight, height, rectPaint);
        }

        rectPaint.setColor(underlineColor);
        canvas.drawRect(0, height - underlineHeight, tabsContainer.getWidth(), height, rectPaint);

        dividerPaint.setColor(H);
        for (int i = 0; i < tabCount - 1; i++) {
            View tab = tabsContainer.getChildAt(i);
            canvas.drawLine(tab.getRight(), dividerPadding, tab.getRight(), height - dividerPadding, dividerPaint);
        }
    }

    private class PageListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            currentPosition = position;
            currentPositionOffset = positionOffset;
            if (tabCount > 0) {
                scrollToChild(position, (int) (positionOffset * tabsContainer.getChildAt(position).getWidth()));
            }
            invalidate();
            if (q != null) {
                q.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            if (state == ViewPager.SCROLL_STATE_IDLE) {
                scrollToChild(pager.getCurrentItem(), 0);
            }
            if (q != null) {
                q.onPageScrollStateChanged(state);
            }
        }

        @Override
        public void onPageSelected(int position) {
            if (q != null) {
                q.onPageSelected(position);
            }
        }
    }
}
