/*
 * Holds an inflated ad template row; AdBaseAdapter.onCreateViewHolder assigns templateView right
 * after construction.
 */
package adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import com.solrivo.android.main.ads.admob.TemplateView;

public final class TemplateHolder extends ViewHolder {
    public TemplateView templateView;

    public TemplateHolder(View view) {
        super(view);
    }
}
