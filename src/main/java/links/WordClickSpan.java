/*
 * A clickable span that holds its word and two optional listeners. Each tap or long press builds a
 * new TextView carrying the word in the widget's context and passes that view to the listener.
 * Listeners therefore read the word from the view, not from the span.
 */
package links;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

/**
 * One tappable word inside a text: a tap (or a long press, through LinkOnClickListener) hands the
 * word to the list's listeners as a TextView holding it, as the list's word chips do.
 */
public class WordClickSpan extends ClickableSpan {
    public final String word;
    public final View.OnClickListener clickListener;
    public final View.OnLongClickListener longClickListener;

    public WordClickSpan(String word, View.OnClickListener clickListener, View.OnLongClickListener longClickListener) {
        this.word = word;
        this.clickListener = clickListener;
        this.longClickListener = longClickListener;
    }

    private TextView wordView(View widget) {
        // A fresh view on every call; it is never added to a layout.
        TextView view = new TextView(widget.getContext());
        view.setText(word);
        return view;
    }

    @Override
    public void onClick(View widget) {
        if (clickListener != null) {
            clickListener.onClick(wordView(widget));
        }
    }

    /** The long-press action for this word; false when there is no long-click listener. */
    public boolean onLongClick(View widget) {
        // With a listener present, its own return value decides whether the press counts as
        // handled; LinkOnClickListener uses that to skip the tap on release.
        return longClickListener != null && longClickListener.onLongClick(wordView(widget));
    }

    /** Keeps the text's own colour and no underline, so linked words look like plain text. */
    @Override
    public void updateDrawState(TextPaint paint) {
    }
}
