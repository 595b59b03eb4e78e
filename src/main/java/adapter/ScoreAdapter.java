/*
 * Binds a list of DetailList score records to game_score_item rows. Each row shows duration,
 * points, board size, label, found and total words, formatted date and name. The row whose id
 * matches selectedId is tinted. The caller sets context, items and selectedId directly; items may
 * be null, which shows no rows.
 */
package adapter;

import android.view.LayoutInflater;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bddroid.android.somali.R;
import com.solrivo.android.main.utility.DictionaryUtils;

import app.dictionary.DetailList;

import java.util.ArrayList;

public final class ScoreAdapter extends RecyclerView.Adapter<AppDetailHolder> {
    public Context context;
    public ArrayList<DetailList> items;
    public long selectedId;

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(AppDetailHolder holder, int position) {
        holder.dateView.setText(items.get(position).duration);

        String point = items.get(position).point + "";
        holder.nameView.setText(point);

        // order 1 shows "3 X 3"; every other value, including 0, shows "4 X 4".
        String label = items.get(position).order == 1 ? "3 X 3" : "4 X 4";
        holder.descView.setText(label);

        String statusVal = items.get(position).label;
        holder.extraView.setText(statusVal);

        // For example, 5 found out of 12 total shows as "5/12".
        String totalWords = items.get(position).foundWords + "/" + items.get(position).totalWords;
        holder.countView.setText(totalWords);

        String formattedDate = DictionaryUtils.formatDateTime(context, items.get(position).date);
        holder.authorView.setText(formattedDate);

        String name = items.get(position).name;
        holder.statusView.setText(name);

        long itemId = items.get(position).id;
        long selectedId = this.selectedId;
        View view = holder.container;

        // Only the row with a matching id gets the #f2f0f0 background. Every other row is reset to
        // transparent so that recycled views do not keep an old tint.
        if (itemId == selectedId) {
            view.setBackgroundColor(Color.parseColor("#f2f0f0"));
        } else {
            view.setBackgroundColor(Color.TRANSPARENT);
        }
    }

    @Override
    public AppDetailHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rawView = LayoutInflater.from(parent.getContext()).inflate(R.layout.game_score_item, parent, false);
        AppDetailHolder holder = new AppDetailHolder(rawView);

        // Holder fields do not match their view ids by name: nameView holds point, descView holds
        // level, countView holds word, extraView holds status, authorView holds date and
        // statusView holds name.
        holder.container = rawView.findViewById(R.id.inner);
        holder.nameView = rawView.findViewById(R.id.point);
        holder.descView = rawView.findViewById(R.id.level);
        holder.countView = rawView.findViewById(R.id.word);
        holder.extraView = rawView.findViewById(R.id.status);
        holder.dateView = rawView.findViewById(R.id.duration);
        holder.authorView = rawView.findViewById(R.id.date);
        holder.statusView = rawView.findViewById(R.id.name);

        return holder;
    }
}
