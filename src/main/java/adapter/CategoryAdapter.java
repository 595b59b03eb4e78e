/*
 * Shows category records in a RecyclerView and lets the user drag them into a new order.
 * onItemMove moves the items list and the host activity's categoryOrder strings together, then
 * saves that order as a colon-separated string under "k96". The constructor restores each record's
 * score from counts saved under "k98", mapped through that saved order. When no counts are saved,
 * it starts a CategoryCountTask thread instead. The constructor also sets the static appSettings
 * that CategoryHolder reads for text sizes, and onBindViewHolder hides the row whose record rank
 * equals selectedPosition.
 */
package adapter;

import android.view.LayoutInflater;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.bddroid.android.somali.R;
import com.solrivo.android.main.activity.ActivityHelper;
import com.solrivo.android.main.activity.WordBookActivity;
import com.solrivo.android.main.utility.AppSettings;
import com.solrivo.android.main.utility.DictionaryUtils;
import com.solrivo.android.main.utility.Prefs;

import database.DatabaseHelper;
import drag.ReorderCallback;
import app.dictionary.ScanRecord;

import java.util.ArrayList;
import java.util.List;

public final class CategoryAdapter extends androidx.recyclerview.widget.RecyclerView.Adapter implements ReorderCallback {
    /**
     * Records are cast to ScanRecord on every read; CategoryHolder also reads this list by adapter
     * position.
     */
    public final List items;
    public final WordBookContext host;
    public final Context context;
    /**
     * Static and reassigned by each constructor, so the last adapter built wins; CategoryHolder's
     * constructor reads it, so an adapter must exist before any holder is made.
     */
    public static AppSettings appSettings;
    /**
     * Rank of the record whose row is hidden; starts at -1 and is set by onDragEnded.
     */
    public int selectedPosition;
    public final DatabaseHelper database;

    @Override
    public int getPosition(Object o) {
        // Uses equals, so it gives -1 for an object not in the list and the first match when there
        // are duplicates.
        return items.indexOf(o);
    }

    @Override
    public void onDragStarted(int position) {
        ((WordBookActivity) this.host).hideOnDragView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onItemMove(int from, int to) {
        // Remove-then-insert shifts the items in between; e.g. [A,B,C] moving 0 to 2 gives [B,C]
        // and then [B,C,A].
        this.items.add(to, (ScanRecord)(this.items.remove(from)));
        notifyItemMoved(from, to);
        WordBookActivity activity = (WordBookActivity)this.host;

        // The same from and to indices are applied here, so categoryOrder must match items in size
        // and order or the two lists drift apart.
        ArrayList list = activity.categoryOrder;
        list.add(to, (String)(list.remove(from)));
        StringBuilder builder = new StringBuilder();

        // Joins every entry but the last with a trailing colon, then appends the last one, so
        // ["2","0","1"] becomes "2:0:1" with no colon at the end.
        for (int i = 0; i < list.size() - 1; ++i) {
            builder.append((String)(list.get(i)));
            builder.append(":");
        }

        String order = builder.append((String)list.get(list.size() - 1)).toString();
        Prefs.putString(activity, "k96", order);

    }

    @Override
    public void onDragEnded(int old, int selected) {
        // Only the old position is rebound here; the row whose rank equals selected is hidden the
        // next time it binds.
        selectedPosition = selected;
        notifyItemChanged(old);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(androidx.recyclerview.widget.RecyclerView.ViewHolder viewHolder, int position) {
        CategoryHolder holder = (CategoryHolder) viewHolder;
        // The row is collapsed, not removed, so the record keeps its slot in items.
        holder.itemView.setVisibility((selectedPosition == ((ScanRecord) items.get(position)).rank) ? View.GONE : View.VISIBLE);
        holder.itemView.setTag(position);
        String word = ((ScanRecord) items.get(position)).word;
        holder.catText.setText(word);
        // level and total are used as resource ids, a color and a drawable.
        holder.parentImage.setColorFilter(context.getResources().getColor(((ScanRecord) items.get(position)).level));
        // Clearing first drops the drawable left on a recycled holder before the new one is set.
        holder.childImage.setImageResource(0);
        holder.childImage.setImageDrawable(context.getResources().getDrawable(((ScanRecord) items.get(position)).total));

        // The meaning text is filled only outside English mode.
        if (DictionaryUtils.isEnglish()) {
            holder.meaningText.setVisibility(View.GONE);
        } else {
            holder.meaningText.setText(((ScanRecord) items.get(position)).meaning);
        }

        // e.g. a score of 12 is shown as "Words:12".
        String scoreText = "Words:" + ((ScanRecord) items.get(position)).score;
        holder.countText.setText(scoreText);
    }

    @Override
    public androidx.recyclerview.widget.RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_category, viewGroup, false);
        // The helper carries this adapter so that CategoryHolder can reach it through host.target.
        CategoryHolder categoryHolder = new CategoryHolder(view, new ActivityHelper(29, this));
        return categoryHolder;
    }

    public CategoryAdapter(ArrayList from_list, Context context, DatabaseHelper database, WordBookContext wordBookContext) {
        this.selectedPosition = -1;
        this.items = from_list;
        this.context = context;
        this.database = database;
        this.host = wordBookContext;

        String savedCounts = Prefs.getString(context, "k98", null);
        if (savedCounts != null) {
            // Without a saved order, falls back to a string that DictionaryUtils builds from the
            // list size.
            String savedOrder = Prefs.getString(context, "k96", DictionaryUtils.buildRangeString(from_list.size()));

            // Saved counts follow the original order; the saved order maps each position to its index there.
            String[] orderParts = savedOrder.split(":");
            String[] countParts = savedCounts.split(":");
            int size = from_list.size();
            for (int i = 0; i < size; ++i) {
                ((ScanRecord) from_list.get(i)).score = Integer.parseInt(countParts[Integer.parseInt(orderParts[i])]);
            }

            notifyDataSetChanged();
        } else {
            // No saved counts exist, so CategoryCountTask computes them off the main thread.
            Thread thread = new Thread(new CategoryCountTask(this, 0));
            thread.start();
        }

        appSettings = AppSettings.getInstance(context);
    }
}
