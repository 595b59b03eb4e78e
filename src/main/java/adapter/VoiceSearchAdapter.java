/*
 * Simple adapter that lists word pairs from voice search, showing each word and its meaning. The
 * list is null until a caller assigns it, and the count treats that as empty. Rows are tagged with
 * their position so a shared click handler can find the chosen pair.
 */
package adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bddroid.android.somali.R;

import app.dictionary.WordPair;

import java.util.List;

public final class VoiceSearchAdapter extends RecyclerView.Adapter {
    /**
     * Holds WordPair elements; null means no results yet.
     */
    public List items;
    public final int layoutId;

    public VoiceSearchAdapter() {
        super();
        this.items = null;
        this.layoutId = R.layout.voice_search_item;
    }

    @Override
    public int getItemCount() {
        if(this.items == null) {
            return 0;
        }

        return this.items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        VoiceSearchViewHolder voiceSearchViewHolder = (VoiceSearchViewHolder)holder;
        // Concatenating with "" turns a null field into the text "null" instead of throwing.
        String word = "" + ((WordPair) this.items.get(position)).english;
        String item1 = "" + ((WordPair) this.items.get(position)).meaning;
        // The tag is the index into items that a click handler reads back.
        voiceSearchViewHolder.itemView.setTag(position);

        TextView wordTextView = voiceSearchViewHolder.word;
        TextView itemTextView = voiceSearchViewHolder.point;

        wordTextView.setText(word);
        itemTextView.setText(item1);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Rows are inflated without attaching to the parent, as RecyclerView attaches them itself.
        View v = LayoutInflater.from(parent.getContext())
                .inflate(this.layoutId, parent, false);

        VoiceSearchViewHolder wordTextView= new VoiceSearchViewHolder(v);

        TextView textView1 = (TextView)v.findViewById(R.id.word);
        wordTextView.word = textView1;
        wordTextView.point = (TextView)v.findViewById(R.id.point);
        return wordTextView;
    }

}
