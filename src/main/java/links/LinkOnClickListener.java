/*
 * Turns touches on a TextView into word taps and long presses. ACTION_DOWN records the span under
 * the finger and schedules a long-press runnable on the handler; ACTION_UP cancels that runnable
 * and clicks only a matching span that was not long-pressed. Touches that hit no span fall through
 * to LinkMovementMethod. The pressed span, runnable and flag persist between events, so one
 * instance follows one gesture at a time.
 */
package links;

import android.os.Handler;
import android.text.Layout;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.TextView;

/**
 * Movement method for texts holding {@link WordClickSpan}s: a tap on a word calls its click, a
 * press held for the long-press timeout calls its long click (timed on the given handler).
 */
public class LinkOnClickListener extends LinkMovementMethod {
    private static LinkOnClickListener instance;

    public final Handler handler;
    private WordClickSpan pressedSpan;
    private Runnable longPress;
    private boolean longPressed;

    public LinkOnClickListener(Handler handler) {
        this.handler = handler;
    }

    /** The shared instance, bound to the handler given the first time. */
    public static LinkOnClickListener getInstance(Handler handler) {
        if (instance == null) {
            instance = new LinkOnClickListener(handler);
        }
        return instance;
    }

    @Override
    public boolean onTouchEvent(final TextView widget, Spannable buffer, MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            final WordClickSpan span = spanAt(widget, buffer, event);
            // A long press still pending from an earlier gesture is cancelled before the new
            // gesture takes over the shared fields.
            cancelLongPress();
            pressedSpan = span;
            longPressed = false;
            if (span == null) {
                return super.onTouchEvent(widget, buffer, event);
            }
            // The runnable stores whether the long-click listener consumed the press, and that
            // flag later suppresses the tap on ACTION_UP.
            longPress = () -> longPressed = span.onLongClick(widget);
            handler.postDelayed(longPress, ViewConfiguration.getLongPressTimeout());
            return true;
        }
        if (action == MotionEvent.ACTION_UP) {
            WordClickSpan span = spanAt(widget, buffer, event);
            cancelLongPress();
            // Requires the very span seen at ACTION_DOWN, so sliding onto another word before
            // lifting clicks nothing.
            if (span != null && span == pressedSpan && !longPressed) {
                span.onClick(widget);
            }
            pressedSpan = null;
            // Reports the event handled for any hit on a span, even one that was not clicked.
            return span != null || super.onTouchEvent(widget, buffer, event);
        }
        if (action == MotionEvent.ACTION_CANCEL) {
            cancelLongPress();
            pressedSpan = null;
        }
        return super.onTouchEvent(widget, buffer, event);
    }

    private void cancelLongPress() {
        if (longPress != null) {
            handler.removeCallbacks(longPress);
            longPress = null;
        }
    }

    /** The word span under the touch point, or null. */
    private static WordClickSpan spanAt(TextView widget, Spannable buffer, MotionEvent event) {
        // Moves the touch point into layout coordinates by removing padding and adding the scroll
        // offset, so a scrolled text still hits the right character.
        int x = (int) event.getX() - widget.getTotalPaddingLeft() + widget.getScrollX();
        int y = (int) event.getY() - widget.getTotalPaddingTop() + widget.getScrollY();
        Layout layout = widget.getLayout();
        if (layout == null) {
            return null;
        }
        int offset = layout.getOffsetForHorizontal(layout.getLineForVertical(y), x);
        WordClickSpan[] spans = buffer.getSpans(offset, offset, WordClickSpan.class);
        // Where spans overlap, only the first one returned is used.
        return spans.length > 0 ? spans[0] : null;
    }
}
