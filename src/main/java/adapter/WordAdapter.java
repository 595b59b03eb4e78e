/*
 * Adapter for a paged word list with a placeholder header at position 0 and one ExtendedWordPair
 * row after it for each word, so list positions are one ahead of indexes into words. loadPage
 * refills words from the in-memory Prefs.wordTable, 50 entries per page. It then posts an
 * ItemUpdater of kind 1 to the handler and starts an ItemUpdater of kind 0 on a new thread. words
 * must be set before the list is shown, and both words and handler before loadPage.
 */
package adapter;

import android.view.LayoutInflater;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bddroid.android.somali.R;
import com.solrivo.android.main.utility.Prefs;

import app.dictionary.ExtendedWordPair;
import database.DatabaseHelper;
import callback.DataLoader;

import java.util.ArrayList;

public final class WordAdapter extends RecyclerView.Adapter {

    public Handler handler;
    public ArrayList words;
    public DatabaseHelper database;
    public DataLoader callback;

    public View.OnClickListener itemClickListener;
    public View.OnLongClickListener itemLongClickListener;
    public WordAdapter() {
         }

    @Override
    public final int getItemCount() {
        // One extra row for the header: 10 words give 11 rows; words must not be null here.
        int size = this.words.size() + 1;
        return size;
    }

    @Override
    public final int getItemViewType(int pos) {
        int a2 = 0;
        int j;

            // Only position 0 is the header type 0; every other position is a word row of type 1.
            j = pos == 0 ? a2 : 1;
        return j;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int pos) {
        int index;
        if (holder instanceof WordItemHolder) {
            WordItemHolder vh = (WordItemHolder) holder;
            // Position is shifted past the header, so position 1 shows words[0]; the shifted index
            // goes in the tag, so a click listener reads the word index directly.
            ExtendedWordPair ewPair = (ExtendedWordPair) words.get(index=pos - 1);

            {
                View itemView = vh.itemView;
                Integer share = index;
                itemView.setTag(share);
            }

            // Null entries are skipped, leaving the row's views as they were.
            if (ewPair != null) {
                {
                    String x = ewPair.english;
                    TextView tv = vh.wordText;
                    tv.setText(x);
                }

                {
                    // The example fills the eng_meaning view and the pronunciation fills details.
                    String x = ewPair.example;
                    TextView tv = vh.engMeaningText;
                    tv.setText(x);
                }

                {
                    String x = ewPair.meaning;
                    TextView tv = vh.meaningText;
                    tv.setText(x);
                }


                {
                    String x = ewPair.pronunciation;
                    TextView tv = vh.detailsText;
                    tv.setText(x);
                }
            }
        } else if (holder instanceof HeaderViewHolder) {

        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int vType) {
        // Listeners are attached once when a row is created, not on bind, so a listener assigned
        // after rows exist does not reach those rows.
        if (vType == 1) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_gre_word, parent, false);
            View.OnClickListener clickListener = this.itemClickListener;
            View.OnLongClickListener longClickListener = this.itemLongClickListener;

            WordItemHolder holder = new WordItemHolder(view);

            view.setOnClickListener(clickListener);
            view.setOnLongClickListener(longClickListener);

            holder.wordText = (TextView) view.findViewById(R.id.word);
            holder.engMeaningText = (TextView) view.findViewById(R.id.eng_meaning);
            holder.meaningText = (TextView) view.findViewById(R.id.meaning);
            holder.detailsText = (TextView) view.findViewById(R.id.details);
            return holder;
        }
        // Any type other than 0 or 1 throws with the type in the message.
        if (vType != 0) {
            String format = androidx.privacysandbox.ads.adservices.java.internal.a_2.i(vType, "there is no type that matches the type ", " + make sure your using types correctly");
            throw new RuntimeException(format);
        }

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_header_placeholder, parent, false);
        return new HeaderViewHolder(view);
    }

    public final void loadPage(int page) {
        ArrayList list = this.words;
        if (list != null) {
            // Clearing first means each call holds exactly one page.
            list.clear();
        }

        // Pages hold 50 entries and stop before table row 1168: page 0 covers rows 0–49, and page
        // 23 covers rows 1150–1167, 18 entries.
        int offset = page * 50;
        for (int k = offset; k < offset + 50 && k < 1168; k++) {
            String word = Prefs.wordTable[k][0];
            ExtendedWordPair ewPair = new ExtendedWordPair();
            ewPair.state = -1;
            ewPair.english = word;
            // the first non-numeric column after the word becomes the example
            for (int j = 1; j < 5; ++j) {
                try {
                    String s = Prefs.wordTable[k][j];
                    // A column that parses as an integer is skipped. The first one that fails
                    // becomes the example and ends the scan, e.g. columns "3","x" give example
                    // "x". A row whose four columns all parse leaves example unset.
                    Integer.parseInt(s);
                    continue;
                } catch (NumberFormatException e) {
                    String d = Prefs.wordTable[k][j];
                    ewPair.example = d;
                }
                break;
            }
            list.add(ewPair);
        }

        {
            // One updater runs through the handler and the other on a fresh thread, so their order
            // relative to each other is not fixed.
            ItemUpdater r = new ItemUpdater(this, 1);
            Handler h = this.handler;
            h.post(r);
        }

        {
            ItemUpdater r = new ItemUpdater(this, 0);
            Thread t = new Thread(r);
            t.start();
        }
    }
}
