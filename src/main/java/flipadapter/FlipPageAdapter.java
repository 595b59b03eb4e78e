/*
 * Serves the two or three pages that one flip pager shows for a row of the flash-card list. Words
 * come by index from the shared FlashCardAdapter. Each call to getView rebuilds the page's cards
 * from scratch, so later calls reflect any change to leftIndex or rightIndex.
 */
package flipadapter;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solrivo.android.main.flashcard.FlashCardAdapter;

import app.dictionary.WordPair;

/**
 * The pages of one flash-card row: 0 the left card's meaning, 1 both words side by side, 2 the
 * right card's meaning (no page 2 when the row has no right card, rightIndex -1).
 */
public final class FlipPageAdapter extends BaseAdapter {
    /**
     * Shared source of the words; pages hold only indices into it.
     */
    public final FlashCardAdapter cards;
    public int leftIndex;
    public int rightIndex;

    public FlipPageAdapter(FlashCardAdapter cards, int leftIndex, int rightIndex) {
        this.cards = cards;
        this.leftIndex = leftIndex;
        this.rightIndex = rightIndex;
    }

    @Override
    public int getCount() {
        // A full row gives pages 0, 1 and 2; a row with rightIndex -1 gives 0 and 1 only.
        return rightIndex == -1 ? 2 : 3;
    }

    @Override
    public Object getItem(int position) {
        // Pages 0 and 1 map to the left word, and page 2 maps to the right word.
        return cards.getWordAt(position == 2 ? rightIndex : leftIndex);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled page is reused but cleared, so no card from its previous position is left
        // behind.
        LinearLayout page = convertView instanceof LinearLayout ? (LinearLayout) convertView : new LinearLayout(parent.getContext());
        page.removeAllViews();
        page.setOrientation(LinearLayout.HORIZONTAL);
        if (position == 1) {
            // Zero width with weight 1 splits the page into equal halves.
            page.addView(card(page, cards.getWordAt(leftIndex), false), new LinearLayout.LayoutParams(0, -1, 1f));
            // With no right card, the second half is an empty card.
            page.addView(card(page, rightIndex == -1 ? null : cards.getWordAt(rightIndex), false), new LinearLayout.LayoutParams(0, -1, 1f));
        } else {
            // Only pages 0 and 2 reach here, and page 2 exists only when rightIndex is set, so the
            // index used is never -1.
            page.addView(card(page, cards.getWordAt(position == 0 ? leftIndex : rightIndex), true), new LinearLayout.LayoutParams(-1, -1));
        }
        return page;
    }

    private static TextView card(ViewGroup parent, WordPair pair, boolean meaning) {
        TextView text = new TextView(parent.getContext());
        // 12 dp of padding, in pixels.
        int pad = (int) (12 * parent.getResources().getDisplayMetrics().density);
        text.setPadding(pad, pad, pad, pad);
        text.setGravity(Gravity.CENTER);
        text.setBackgroundColor(meaning ? Color.parseColor("#fff8e1") : Color.WHITE);
        text.setTextColor(Color.BLACK);
        text.setTextSize(meaning ? 16 : 20);
        if (pair != null) {
            // Meaning cards show the word, a blank line, then the meaning; word cards show the
            // word alone. A null pair leaves the card blank.
            text.setText(meaning ? pair.english + "\n\n" + pair.meaning : pair.english);
        }
        return text;
    }
}
