package app.filepicker;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds the views of one row in the file list.
 */
public final class FileViewHolder extends RecyclerView.ViewHolder {

    public ImageView icon;

    public TextView label;

    public TextView sizeView;

    public TextView countView;

    /**
     * The fields start null; FileListAdapter.onCreateViewHolder fills them right after construction.
     */
    public FileViewHolder(View itemView) {
        super(itemView);
    }
}
