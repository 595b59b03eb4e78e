/*
 * Binds each colour resource id to a square swatch and gives every swatch the same shared click
 * listener. That listener tells swatches apart by the position stored in each tag. context must be
 * set before binding, while a null colors array shows no swatches at all.
 */
package theme;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.solrivo.android.main.utility.DictionaryUtils;

/**
 * Horizontal strip of colour swatches, one per theme colour (colour resource ids). A swatch's tag
 * is its index, which the click listener reads to pick that theme colour.
 */
public final class ThemeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    public int[] colors;
    public View.OnClickListener clickListener;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View swatch = new View(parent.getContext());
        // 48 dp converted to pixels, used for both width and height.
        int size = DictionaryUtils.dpToPx(parent.getResources(), 48);
        swatch.setLayoutParams(new RecyclerView.LayoutParams(size, size));
        return new RecyclerView.ViewHolder(swatch) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // colors holds resource ids, so each one is resolved through the context's resources at
        // bind time.
        holder.itemView.setBackgroundColor(context.getResources().getColor(colors[position]));
        holder.itemView.setTag(position);
        holder.itemView.setOnClickListener(clickListener);
    }

    @Override
    public int getItemCount() {
        return colors == null ? 0 : colors.length;
    }
}
