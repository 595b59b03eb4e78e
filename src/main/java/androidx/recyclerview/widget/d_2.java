/*
 * Makes a header scroll away with the list until only part of it stays: c() measures the header
 * after layout, reserves its height above item 0, and translates the header by the accumulated
 * scroll. Set b and c before calling c(); each call adds another decoration and another listener.
 */
package androidx.recyclerview.widget;

import android.view.View;

import com.solrivo.android.main.activity.HeaderCallback;

/**
 * The app's sticky-header builder (a StikkyHeader-style port that R8 placed under this name; not
 * a recyclerview class): the header {@code b} lies over the top of the list, the first row is
 * pushed down by the header's height, and scrolling moves the header up until only {@code c}
 * pixels of it stay visible; {@code e} hears each move.
 */
public final class d_2 {
    public final RecyclerView a;
    /** The header view. */
    public View b;
    /** Minimum visible header height in pixels. */
    public int c;
    /** The list's context. */
    public final Object d;
    /** Told of each header move (may be null). */
    public HeaderCallback e;
    /**
     * Zero until the posted measurement runs, so item 0 has no top offset on the first layout.
     */
    private int headerHeight;
    private int scrolled;

    public d_2(RecyclerView recyclerView) {
        this.a = recyclerView;
        this.d = recyclerView.getContext();
    }

    /** Builds the sticky header: top spacing for the first row and the scroll-driven header move. */
    public void c() {
        final View header = b;
        // Posting waits for the header's layout so getHeight() returns its real height;
        // invalidating the decorations then reapplies the offset.
        header.post(() -> {
            headerHeight = header.getHeight();
            a.invalidateItemDecorations();
        });
        a.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(android.graphics.Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                if (parent.getChildAdapterPosition(view) == 0) {
                    outRect.top = headerHeight;
                }
            }
        });
        a.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                scrolled = Math.max(0, scrolled + dy);
                // Example: a 200 px header with c 56 gives max 144; after 100 px of scroll the
                // header rises 100 px and the callback gets about 0.69; beyond that it stays at
                // 144 and reports 1.0.
                int max = Math.max(0, headerHeight - c);
                int move = Math.min(scrolled, max);
                header.setTranslationY(-move);
                if (e != null) {
                    e.onHeaderMoved(header, max == 0 ? 0f : (float) move / max);
                }
            }
        });
    }
}
